/*
 * Requests one page of order rows of a given type through RetrofitManager.getSingleton(), then
 * hands the result to the caller's observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.interfaces.model.ICargoOrderModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:货源订单列表
 */
public class CargoOrderModel implements ICargoOrderModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_list(int type, int page, int count, Observer<List<MyCargoOrderBean>> observer) {
        Observable<ResponseEntity<List<MyCargoOrderBean>>> o = RetrofitManager.getSingleton()
                .CargoService().cargo_order_list(type, page, count);
        // subscribeOn runs the network call on the io pool, and observeOn delivers results and
        // errors on the Android main thread, so the observer may update views directly.
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
