package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoHallDetailModel extends IBaseModel {


    void cargo_hall_detail(int cargoId, Observer callBack);

    /**
     * Adds num units of a cargo from the given supplier company to the cart.
     */
    void cart_add(int cargoId, int num, int supplierCompanyId, Observer callBack);
}
