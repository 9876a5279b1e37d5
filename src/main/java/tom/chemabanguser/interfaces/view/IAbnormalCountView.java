package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.AbnormalCountBean;

/**
 * View for the abnormal count screen; the presenter reads the time range here and hands back the
 * result.
 */
public interface IAbnormalCountView extends IBaseView {

    /**
     * Get start time string start time.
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
     * Get data.
     *
     * @param data the data
     */
    void getData(AbnormalCountBean data);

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
