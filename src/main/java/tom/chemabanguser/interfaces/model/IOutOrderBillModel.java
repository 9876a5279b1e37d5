/*
 * Declares order_bill, which fetches a bill for an int id.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IOutOrderBillModel extends IBaseModel {
    void order_bill( int id, Observer callBack);
}
