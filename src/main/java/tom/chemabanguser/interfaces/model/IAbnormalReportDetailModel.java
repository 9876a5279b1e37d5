/*
 * Declares loading a report by reportId, and paging or adding comments under transacationsId, each
 * answering through its Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAbnormalReportDetailModel extends IBaseModel {
    void abnormal_report_detail(int reportId, Observer callBack);
    void abnormal_comment_list(int transacationsId, int page,int count, Observer callBack);
    void abnormal_comment_add(int transacationsId, String content, Observer callBack);
}
