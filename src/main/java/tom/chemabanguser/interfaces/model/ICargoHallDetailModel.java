package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoHallDetailModel extends IBaseModel {


    void cargo_hall_detail(int cargoId, Observer callBack);

    /**
     * Adds num units of the chosen sku of a cargo to the cart.
     */
    void cart_add(int cargoId, int skuId, int num, Observer callBack);
}
