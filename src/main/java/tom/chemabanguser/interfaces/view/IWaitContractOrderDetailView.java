/*
 * Contract for an order detail screen: it supplies the record id, shows loading, and receives the
 * WaitContractOrderDetailBean.
 */
package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.WaitContractOrderDetailBean;

public interface IWaitContractOrderDetailView extends IBaseView {
    int getId();

    void showStateLoading();

    void onSucceed(WaitContractOrderDetailBean bean);
}
