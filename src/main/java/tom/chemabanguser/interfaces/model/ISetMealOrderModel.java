package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISetMealOrderModel extends IBaseModel {

    /**
     * Loads one page of package orders filtered by status.
     */
    void packageing_list(int page, int status, Observer callBack);
}
