package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;

/**
 * View for the paged cargo order list, filtered by type.
 */
public interface ICargoOrderView extends IBaseView {


    /**
     * Order list.
     *
     * @param data the data
     */
    void order_list(List<MyCargoOrderBean> data);

    /**
     * Page int.
     *
     * @return the int
     */
    int page();

    /**
     * Type int.
     *
     * @return the int
     */
    int type();

    void showStateLoading();

    void showStateContent();

    void showStateError();
}
