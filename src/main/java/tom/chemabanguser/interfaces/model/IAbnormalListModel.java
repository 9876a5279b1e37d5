package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAbnormalListModel extends IBaseModel {
    /**
     * Loads one page of abnormal orders filtered by status.
     */
    void abnormal_order_list(int page, int status,Observer callBack);
}
