package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISignOrderBillModel extends IBaseModel {
    /**
     * Signs the bill with the given waybill_id.
     */
    void order_bill_sign( int waybill_id,Observer callBack);
}
