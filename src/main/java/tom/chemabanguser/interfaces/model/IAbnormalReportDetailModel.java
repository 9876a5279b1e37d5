package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAbnormalReportDetailModel extends IBaseModel {
    void abnormal_report_detail(int reportId, Observer callBack);
    /**
     * isCargo is passed as an int flag, not a boolean.
     */
    void abnormal_comment_list(int orderId, int isCargo,int page, Observer callBack);
    void abnormal_comment_add(int orderId, String content, Observer callBack);
}
