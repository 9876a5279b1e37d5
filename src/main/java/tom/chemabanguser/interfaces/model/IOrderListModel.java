package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IOrderListModel extends IBaseModel {
    /**
     * status filters the orders; page and count select the page.
     */
    void order_list(int status, int page, int count, Observer callBack);
}
