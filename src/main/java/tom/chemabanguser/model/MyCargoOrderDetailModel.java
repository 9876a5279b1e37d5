/*
 * Loads the detail of one cargo order by id, and sends refuse or receive actions for that id
 * through the cargo service. The three methods share no state, so the caller decides their order.
 * Each method returns at once and reports through the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.MyCargoOrderDetailBean;
import tom.chemabanguser.interfaces.model.IMyCargoOrderDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class MyCargoOrderDetailModel implements IMyCargoOrderDetailModel{
    @Override
    public void initData() {

    }

    @Override
    public void order_detail(int id, Observer observer) {
        Observable<ResponseEntity<MyCargoOrderDetailBean>> o = RetrofitManager.getSingleton().CargoService()
                .my_cargo_order_detail(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void order_refuse(int id, Observer observer) {
        // Refusing returns an Object-typed payload, and nothing here reloads the detail afterward.
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().CargoService().order_cargo_refuse(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

    @Override
    public void order_receive( int id, Observer observer) {
        // This has the same shape as order_refuse but targets the receive endpoint.
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().CargoService().order_cargo_receive(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
