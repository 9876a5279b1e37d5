package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISetMealOrderModel extends IBaseModel {

    /**
     * Loads one page of package orders.
     */
    void packageing_list(int page, int count, Observer callBack);
}
