/*
 * Loads one cargo order's detail by order_id from the cargo service, running on IO and delivering
 * the CargoOrderDetailBean to the caller's Observer on the main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.CargoOrderDetailBean;
import tom.chemabanguser.interfaces.model.ICargoOrderDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class CargoOrderDetailModel implements ICargoOrderDetailModel {
    @Override
    public void initData() {

    }

    @Override
    public void cargo_order_detail(int order_id, Observer observer) {
        Observable<ResponseEntity<CargoOrderDetailBean>> observable = RetrofitManager.getSingleton()
                .CargoService()
                .cargo_order_detail(order_id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
