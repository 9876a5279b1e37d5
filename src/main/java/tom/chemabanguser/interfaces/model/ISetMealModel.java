package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISetMealModel extends IBaseModel {
    void package_list(String token, Observer callBack);
    /**
     * WeChat and Alipay payment each take the id of the chosen package.
     */
    void wechat_pay(String packageId, Observer callBack);
    void alipay(String packageId, Observer callBack);
}
