/*
 * Fetches a single LogisticsDetailBean by id from the company-detail endpoint of the order
 * service, and passes it to the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.LogisticsDetailBean;
import tom.chemabanguser.interfaces.model.ILogisticsHomePageModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class LogisticsHomePageModel implements ILogisticsHomePageModel{
    @Override
    public void initData() {

    }

    /**
     * 物流公司详情
     * @param id
     * @param observer
     */
    @Override
    public void logistics_detail(int id, Observer observer) {
        // subscribeOn puts the request on the IO pool, and observeOn moves the callbacks to the
        // main thread, so the observer may update views directly.
        Observable<ResponseEntity<LogisticsDetailBean>> o = RetrofitManager.getSingleton().OrderService().logistics_company_detail(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


}
