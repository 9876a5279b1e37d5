package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAbnormalReportListModel extends IBaseModel {
    /**
     * Loads the abnormal reports of one order.
     */
    void abnormal_report_list(int orderId, Observer callBack);
}
