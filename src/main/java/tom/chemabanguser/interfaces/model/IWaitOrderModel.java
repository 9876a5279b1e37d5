package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

/**
 * Model contract for the paged list of waiting orders, filtered by type.
 */
public interface IWaitOrderModel extends IBaseModel {

    void order_waiting_list(int type, int page, int count, Observer observer);
}
