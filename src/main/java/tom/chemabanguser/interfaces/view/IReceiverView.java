package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.ReceiverBean;

/**
 * View for a paged, name-filtered receiver list.
 */
public interface IReceiverView extends IBaseView {

    /**
     * 获取ID
     *
     * @return id int
     */
    int getId();

    /**
     * Get page int.
     *
     * @return the int
     */
    int getPage();

    /**
     * Get nick name string.
     *
     * @return the string
     */
    String getNickName();

    /**
     * On succeed.
     *
     * @param data the data
     */
    void onSucceed(List<ReceiverBean> data);

    /**
     * Show state loading.
     */
    void showStateLoading();
}
