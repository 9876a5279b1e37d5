/*
 * Declares fetching an order's route by orderId.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IOnRouteModel extends IBaseModel {
    void get_order_route(int orderId, Observer callBack);
}
