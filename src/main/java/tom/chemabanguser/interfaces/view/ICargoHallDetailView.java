/*
 * Cargo-hall detail screen that supplies the goods id, quantity and supplier company id, shows the
 * loaded detail and is told when adding succeeds.
 */
package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.CargoHallDetailBean;

public interface ICargoHallDetailView extends IBaseView {

    int gid();

    void showStateLoading();

    void cargo_hall_detail(CargoHallDetailBean data);

    void highStateLoading();

    int num();

    int supplier_company_id();

    void add_succeed();

    void showStateError();
}
