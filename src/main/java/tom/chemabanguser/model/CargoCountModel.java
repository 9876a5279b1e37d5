/*
 * Fetches cargo counts for a start and end time from the order service. The request runs on the IO
 * scheduler, and the ResponseEntity<CargoCountBean> reaches the caller's Observer on the main
 * thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.CargoCountBean;
import tom.chemabanguser.interfaces.model.ICargoCountModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class CargoCountModel implements ICargoCountModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_cargo_count(String startTime, String endTime, Observer observer) {
        Observable<ResponseEntity<CargoCountBean>> observable = RetrofitManager
                .getSingleton()
                .OrderService()
                .order_cargo_count(startTime, endTime);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
