package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAbnormalListModel extends IBaseModel {
    /**
     * Loads one page of abnormal orders.
     */
    void abnormal_order_list(int page, int count,Observer callBack);
}
