package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IOrderBillModel extends IBaseModel {
    /**
     * Lists bills page by page within a time range, with optional keyword.
     */
    void order_bill_list(int page, int pageSize, String keyword, String startTime,String endTime, Observer callBack);
}
