package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISetMealModel extends IBaseModel {
    void package_list(String keyword, Observer callBack);
    /**
     * WeChat and Alipay payment each take the order number of a package order.
     */
    void wechat_pay(String orderNumber, Observer callBack);
    void alipay(String orderNumber, Observer callBack);
}
