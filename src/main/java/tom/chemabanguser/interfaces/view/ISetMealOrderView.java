package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.SetMealOrderListBean;

/**
 * View for the paged list of plan orders.
 */
public interface ISetMealOrderView extends IBaseView {

    /**
     * Get page int.
     *
     * @return the int
     */
    int getPage();

    /**
     * On success.
     *
     * @param setMealListBeans the set meal list beans
     */
    void onSuccess(List<SetMealOrderListBean> setMealListBeans);
}
