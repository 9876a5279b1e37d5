package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.OrderListDetailBean;

/**
 * View for an order's detail; scoring comes from its parent view, and signing it is reported here.
 */
public interface IOrderListDetailView extends IScoreView {

    /**
     * On succeed.
     *
     * @param data the data
     */
    void onSucceed(OrderListDetailBean data);

    /**
     * Show state content.
     */
    void showStateContent();

    /**
     * Show state loading.
     */
    void showStateLoading();

    /**
     * Show state error.
     */
    void showStateError();

    void sign_succeed();
}
