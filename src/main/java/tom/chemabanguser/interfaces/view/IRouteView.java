package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.RouteListBean;

/**
 * View for the route list; getId names the route to delete.
 */
public interface IRouteView extends IBaseView {

    /**
     * On success.
     *
     * @param data the data
     */
    void onSuccess(List<RouteListBean> data);

    /**
     * Get id int.
     *
     * @return the int
     */
    int getId();

    /**
     * On delete.
     */
    void onDelete();
}
