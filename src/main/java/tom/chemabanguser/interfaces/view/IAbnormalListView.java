package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.OrderListBean;

/**
 * View for the paged abnormal order list with pull-to-refresh.
 */
public interface IAbnormalListView extends IBaseView {

    /**
     * Get page int.
     *
     * @return the int
     */
    int getPage();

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
