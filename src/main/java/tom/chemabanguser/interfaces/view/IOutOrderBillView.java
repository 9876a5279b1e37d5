/*
 * Receives the bill list for the order id the view supplies.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.BillsBean;

public interface IOutOrderBillView extends IBaseView {
    int order_id();

    void bill_list(List<BillsBean> data);
}
