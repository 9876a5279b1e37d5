package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.AlipayBean;
import tom.chemabanguser.bean.SetMealBean;
import tom.chemabanguser.bean.WechatPayBean;

/**
 * View for one plan and paying for it with WeChat Pay or Alipay.
 */
public interface ISetMealView extends IBaseView {

    /**
     * Get id int.
     *
     * @return the int
     */
    int getId();

    /**
     * On success.
     *
     * @param setMealBean the set meal bean
     */
    void onSuccess(SetMealBean setMealBean);

    /**
     * Wechat pay.
     *
     * @param data the data
     */
    void wechatPay(WechatPayBean data);

    /**
     * Alipay.
     *
     * @param data the data
     */
    void alipay(AlipayBean data);
}
