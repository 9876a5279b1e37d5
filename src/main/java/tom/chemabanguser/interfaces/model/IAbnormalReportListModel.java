package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAbnormalReportListModel extends IBaseModel {
    /**
     * Loads one page of abnormal reports.
     */
    void abnormal_report_list(int page, Observer callBack);
}
