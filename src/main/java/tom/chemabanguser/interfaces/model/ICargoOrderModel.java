/*
 * Declares paged order listing by type, with an Observer typed to a List of MyCargoOrderBean.
 */
package tom.chemabanguser.interfaces.model;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoOrderModel extends IBaseModel {
    void order_list(int type, int page, int count, Observer<List<MyCargoOrderBean>> observer);
}
