/*
 * Fetches one order's detail by order id and delivers it to the Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IWaitContractOrderDetailModel extends IBaseModel {

    void order_detail(int order_id, Observer observer);
}
