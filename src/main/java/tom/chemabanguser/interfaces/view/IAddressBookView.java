package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.UserListBean;

/**
 * View for the paged address book searched by keyword.
 */
@SuppressWarnings("ALL")
public interface IAddressBookView extends IBaseView {

    /**
     * Get page int.
     *
     * @return the int
     */
    int getPage();

    /**
     * Get keyword string.
     *
     * @return the string
     */
    String getKeyword();

    /**
     * On succeed.
     *
     * @param data the data
     */
    void onSucceed(List<UserListBean> data);

    /**
     * Show state loading.
     */
    void showStateLoading();
}
