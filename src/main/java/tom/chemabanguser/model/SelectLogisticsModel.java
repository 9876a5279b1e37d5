/*
 * Searches logistics companies through the order service using a map of string query values built
 * by the caller, and delivers the LogisticsListBean list to the observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import tom.chemabanguser.bean.LogisticsListBean;
import tom.chemabanguser.interfaces.model.ISelectLogisticsModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class SelectLogisticsModel implements ISelectLogisticsModel {
    @Override
    public void initData() {

    }

    @Override
    public void logistics_company_search(Map<String, String> data, Observer observer) {

        // The map is handed over without being read or changed here, so the caller decides which
        // keys are sent. An empty map is passed on as is.
        Observable<ResponseEntity<List<LogisticsListBean>>> logistics_company_search = RetrofitManager.getSingleton().OrderService()
                .logistics_company_search(data);
        logistics_company_search.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
