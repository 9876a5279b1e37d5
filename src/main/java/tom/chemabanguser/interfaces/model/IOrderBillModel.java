package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IOrderBillModel extends IBaseModel {
    /**
     * Lists bills by status within a time range, with optional keyword.
     */
    void order_bill_list(int billStatus, int page, String startTime, String endTime,String keyword, Observer callBack);
}
