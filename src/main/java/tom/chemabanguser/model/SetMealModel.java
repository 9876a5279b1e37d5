/*
 * Fetches the package list and starts payment for a chosen package through the company service,
 * with one method per payment channel. Each call is independent and returns its bean (SetMealBean,
 * AlipayBean or WechatPayBean) only through the observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.AlipayBean;
import tom.chemabanguser.bean.SetMealBean;
import tom.chemabanguser.bean.WechatPayBean;
import tom.chemabanguser.interfaces.model.ISetMealModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class SetMealModel implements ISetMealModel {
    @Override
    public void initData() {

    }

    @Override
    public void package_list(String token, Observer observer) {

        // This call sends the token explicitly, unlike the two payment calls, which take only the
        // id.
        Observable<ResponseEntity<SetMealBean>> observable =
                RetrofitManager.getSingleton().CompanyService()
                        .package_list(token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void alipay(String id, Observer observer) {
        // The Java method alipay calls the service's ali_pay. The id is a string here, not an int.
        Observable<ResponseEntity<AlipayBean>> observable =
                RetrofitManager.getSingleton().CompanyService()
                        .ali_pay(id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void wechat_pay(String id, Observer observer) {
        // The id and the threading are the same as in alipay; only the endpoint and the response
        // bean type differ.
        Observable<ResponseEntity<WechatPayBean>> observable =
                RetrofitManager.getSingleton().CompanyService()
                        .wechat_pay(id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
