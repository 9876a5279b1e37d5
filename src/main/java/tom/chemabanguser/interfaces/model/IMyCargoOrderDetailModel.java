/*
 * Declares loading, receiving and refusing an order, each identified by the same int orderId.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IMyCargoOrderDetailModel extends IBaseModel {

    void order_detail(int orderId, Observer observer);
    void order_receive(int orderId, Observer observer);
    void order_refuse(int orderId, Observer observer);


}
