package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.CargoCountBean;

/**
 * View for cargo statistics over a start and end time range.
 */
public interface ICargoCountView extends IBaseView {

    /**
     * Start time string.
     *
     * @return the string
     */
    String startTime();

    /**
     * End time string.
     *
     * @return the string
     */
    String endTime();

    /**
     * Gets data.
     *
     * @param data the data
     */
    void getData(CargoCountBean data);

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
}
