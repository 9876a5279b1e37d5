package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.ClientBean;

/**
 * View for picking a company, paged and searched by name.
 */
public interface ISelectCompanyView extends IBaseView {

    /**
     * Get page int.
     *
     * @return the int
     */
    int getPage();

    /**
     * Company name string.
     *
     * @return the string
     */
    String company_name();

    /**
     * Show state loading.
     */
    void showStateLoading();

    /**
     * On succeed.
     *
     * @param data the data
     */
    void onSucceed(List<ClientBean> data);
}
