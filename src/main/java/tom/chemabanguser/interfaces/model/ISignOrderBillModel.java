package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISignOrderBillModel extends IBaseModel {
    /**
     * Fetches the signed bills of the order with the given id.
     */
    void order_bill_sign( int orderId,Observer callBack);
}
