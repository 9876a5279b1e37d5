package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.LogisticsListBean;

/**
 * View for picking a logistics company, filtered by type, name and start and end province and
 * city.
 */
@SuppressWarnings("ALL")
public interface ISelectLogisticsView extends IBaseView {

    /**
     * Type int.
     *
     * @return the int
     */
    int type();

    /**
     * Company name string.
     *
     * @return the string
     */
    String company_name();

    /**
     * Start city int.
     *
     * @return the int
     */
    int start_city();

    /**
     * Start province int.
     *
     * @return the int
     */
    int start_province();

    /**
     * End city int.
     *
     * @return the int
     */
    int end_city();

    /**
     * End province int.
     *
     * @return the int
     */
    int end_province();

    /**
     * Show state loading.
     */
    void showStateLoading();

    /**
     * Finish refresh.
     */
    void finishRefresh();

    /**
     * Page int.
     *
     * @return the int
     */
    int page();

    /**
     * Logistics list.
     *
     * @param data the data
     */
    void LogisticsList(List<LogisticsListBean> data);
}
