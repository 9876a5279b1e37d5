/*
 * Home screen that receives its data and a signal to end refreshing.
 */
package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.HomeBean;

public interface IHomeView extends IBaseView {
    void finishRefresh();

    void home(HomeBean data);
}
