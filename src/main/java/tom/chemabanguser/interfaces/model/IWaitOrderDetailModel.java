/*
 * Acts on one waiting order by its id: load its detail, republish it or cancel it, each answering
 * through an Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IWaitOrderDetailModel extends IBaseModel {
    void order_waiting_detail(int order_id,
                              Observer observer);
    void order_republish(int order_id, Observer observer);

    void order_cancel(int order_id, Observer observer);
}
