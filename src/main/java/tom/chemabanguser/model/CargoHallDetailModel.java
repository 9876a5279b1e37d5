/*
 * Two cargo-service calls for a cargo hall item: loading its detail by id and adding it to the
 * cart. Both subscribe on IO, observe on the main thread and hand the result to the caller's
 * Observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.CargoHallDetailBean;
import tom.chemabanguser.interfaces.model.ICargoHallDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class CargoHallDetailModel implements ICargoHallDetailModel {
    @Override
    public void initData() {

    }

    @Override
    public void cargo_hall_detail(int id, Observer observer) {
        Observable<ResponseEntity<CargoHallDetailBean>> observable = RetrofitManager.getSingleton()
                .CargoService()
                .cargo_hall_detail(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cart_add(int gid, int num, int supplier_company_id, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton().
                CargoService().
                cart_add(gid, num, supplier_company_id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
