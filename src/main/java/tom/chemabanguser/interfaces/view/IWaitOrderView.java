/*
 * Contract for a paged order list: it supplies page and type, receives the list, and ends a
 * refresh via finishRefresh.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.WaitOrderListBean;

public interface IWaitOrderView extends IBaseView {
    int page();

    void showStateLoading();

    void onSuccess(List<WaitOrderListBean> list);

    int type();

    void finishRefresh();

}
