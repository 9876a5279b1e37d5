/*
 * Cargo management list that supplies page, keyword, an item id and the is_sell value, and
 * receives the list or an update success.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.CargoManagerBean;

public interface ICargoManagerView extends IBaseView {
    int page();

    int id();

    int is_sell();

    void onSucceed();

    String keyword();

    void cargo_list(List<CargoManagerBean> data);
}
