/*
 * Backs a cargo hall listing: a paged, filtered list of CargoHallListBean and the classification
 * list. Both requests are built from the RetrofitManager singleton's cargo service, run on the IO
 * scheduler and observed on the main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoHallListBean;
import tom.chemabanguser.interfaces.model.ICargoHallModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class CargoHallModel implements ICargoHallModel {
    @Override
    public void initData() {

    }

    @Override
    public void cargoHallList(int page, int count, String keyword, int classify_id, Observer observer) {
        Observable<ResponseEntity<List<CargoHallListBean>>> observable = RetrofitManager.getSingleton()
                .CargoService()
                .cargo_hall_list(page, count, keyword, classify_id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cargoClassifyList(int id, Observer observer) {
        Observable<ResponseEntity<List<CargoClassifyBean>>> observable = RetrofitManager.
                getSingleton()
                .CargoService()
                .cargo_classify_list(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
