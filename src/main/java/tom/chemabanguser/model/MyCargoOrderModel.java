/*
 * Requests one page of cargo orders filtered by type, and passes the list to the observer on the
 * Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.interfaces.model.IMyCargoOrderModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class MyCargoOrderModel implements IMyCargoOrderModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_list(int type, int page, int count, Observer<List<MyCargoOrderBean>> observer) {
        Observable<ResponseEntity<List<MyCargoOrderBean>>> o = RetrofitManager.getSingleton()
                .CargoService().my_cargo_order_list(type,page,count);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
