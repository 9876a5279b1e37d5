/*
 * Declares a single request that loads one cargo order's detail by orderId.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoOrderDetailModel extends IBaseModel {

    void cargo_order_detail(int orderId, Observer observer);

}
