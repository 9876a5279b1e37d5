package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IOrderListModel extends IBaseModel {
    /**
     * tag and status filter the orders; page is the page number.
     */
    void order_list(int tag, int status, int page, Observer callBack);
}
