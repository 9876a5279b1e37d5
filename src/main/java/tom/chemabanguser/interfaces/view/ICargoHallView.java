package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoHallListBean;

/**
 * View for the paged cargo hall list, filtered by keyword and classify id.
 */
public interface ICargoHallView extends IBaseView {

    /**
     * Page int.
     *
     * @return the int
     */
    int page();
    String keyword();

    /**
     * Classify id int.
     *
     * @return the int
     */
    int classify_id();

    /**
     * Cargo hall list.
     *
     * @param data the data
     */
    void cargo_hall_list(List<CargoHallListBean> data);

    /**
     * Classify list.
     *
     * @param data the data
     */
    void classifyList(List<CargoClassifyBean> data);

    /**
     * Finish refresh.
     */
    void finishRefresh();
}
