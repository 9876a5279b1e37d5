package tom.chemabanguser.interfaces.model;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoOrderModel extends IBaseModel {
    /**
     * Parameter order is page, status, orderType; IMyCargoOrderModel uses a different order, so
     * check the call order.
     */
    void order_list(int page, int status, int orderType, Observer<List<MyCargoOrderBean>> observer);
}
