package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

/**
 * Model contract for the paged list of waiting orders, filtered by status.
 */
public interface IWaitOrderModel extends IBaseModel {

    void order_waiting_list(int page, int page_size, int status, Observer observer);
}
