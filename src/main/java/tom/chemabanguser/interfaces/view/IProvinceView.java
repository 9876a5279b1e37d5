package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.ProvinceBean;

/**
 * View for the list of regions under the id given.
 */
public interface IProvinceView extends IBaseView {

    /**
     * Get id string.
     *
     * @return the string
     */
    String getId();

    /**
     * On success.
     *
     * @param data the data
     */
    void onSuccess(List<ProvinceBean> data);
}
