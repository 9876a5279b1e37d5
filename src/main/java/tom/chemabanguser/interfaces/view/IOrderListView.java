package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.OrderListBean;

/**
 * View for the paged order list, filtered by type.
 */
public interface IOrderListView extends IBaseView {

    /**
     * Get page int.
     *
     * @return the int
     */
    int getPage();

    /**
     * Get type int.
     *
     * @return the int
     */
    int getType();

    /**
     * Show state loading.
     */
    void showStateLoading();

    /**
     * Finish refresh.
     */
    void finishRefresh();

    /**
     * On succeed.
     *
     * @param data the data
     */
    void onSucceed(List<OrderListBean> data);
}
