/*
 * Creates an order from a map of string fields through the order service and passes the untyped
 * response to the caller's observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import tom.chemabanguser.interfaces.model.IShipmentsModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class ShipmentsModel implements IShipmentsModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_create(Map<String,String> data, Observer observer) {
        // The map goes to order_create unchanged, so the caller must set any required fields.
        // Nothing here checks them.
        Observable<ResponseEntity<Object>> observable =
                RetrofitManager.getSingleton().OrderService()
                        .order_create(data);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
