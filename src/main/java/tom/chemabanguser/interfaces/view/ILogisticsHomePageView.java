package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.LogisticsDetailBean;

/**
 * View for a logistics company's home page.
 */
public interface ILogisticsHomePageView extends IBaseView {

    /**
     * 获取ID
     *
     * @return id int
     */
    int getId();

    /**
     * On succeed.
     *
     * @param data the data
     */
    void onSucceed(LogisticsDetailBean data);

    /**
     * Show state loading.
     */
    void showStateLoading();
}
