/*
 * Detail screen for one cargo order keyed by order_id that receives the detail, state changes and
 * a boolean result.
 */
package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.MyCargoOrderDetailBean;

public interface IMyCargoOrderDetailView extends IBaseView {

    /**
     * Order id int.
     *
     * @return the int
     */
    int order_id();

    void showStateLoading();

    void order_detail(MyCargoOrderDetailBean data);

    void showStateError();

    void showStateContent();

    void onSucceed(boolean data);
}
