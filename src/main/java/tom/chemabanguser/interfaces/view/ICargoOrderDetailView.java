package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.CargoOrderDetailBean;

/**
 * View for one cargo order's detail, with loading, content and error states.
 */
public interface ICargoOrderDetailView extends IBaseView {

    /**
     * Order id int.
     *
     * @return the int
     */
    int order_id();

    /**
     * Order detail.
     *
     * @param data the data
     */
    void order_detail(CargoOrderDetailBean data);
    void showStateLoading();
    void showStateContent();
    void showStateError();
}
