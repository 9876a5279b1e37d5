package tom.chemabanguser.interfaces.model;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.net.Retrofit.Observer;

public interface IMyCargoOrderModel extends IBaseModel {
    /**
     * Parameter order is status, waybillType, page, unlike ICargoOrderModel.
     */
    void order_list(int status, int waybillType, int page, Observer<List<MyCargoOrderBean>> observer);
}
