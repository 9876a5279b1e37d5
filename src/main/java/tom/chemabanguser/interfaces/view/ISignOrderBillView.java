/*
 * Supplies an order id and receives the bills for it through order_bill_sign.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.BillsBean;

public interface ISignOrderBillView extends IBaseView {
    int order_id();

    void order_bill_sign(List<BillsBean> data);
}
