package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.OrderBillBean;

/**
 * View for paged order bills over a time range and a keyword.
 */
public interface IOrderBillView extends IBaseView {

    /**
     * Start time string.
     *
     * @return the string
     */
    String start_time();

    /**
     * End time string.
     *
     * @return the string
     */
    String end_time();

    /**
     * Get page int.
     *
     * @return the int
     */
    int getPage();

    /**
     * Gets keyword.
     *
     * @return the keyword
     */
    String getKeyword();

    /**
     * On succeed.
     *
     * @param lists the lists
     */
    void onSucceed(List<OrderBillBean> lists);
}
