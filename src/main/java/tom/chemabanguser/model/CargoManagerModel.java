/*
 * Cargo list management through the cargo service: paging and searching items, switching an item's
 * is_sell flag, and deleting an item. Every call subscribes on IO, observes on the main thread and
 * gives the response to the supplied Observer. The class holds no state, so a caller that wants
 * the list refreshed after a change must request cargo_list again.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.CargoManagerBean;
import tom.chemabanguser.interfaces.model.ICargoManagerModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class CargoManagerModel implements ICargoManagerModel {
    @Override
    public void initData() {

    }

    @Override
    public void cargo_list(int page, int count, String keyword, Observer observer) {
        Observable<ResponseEntity<List<CargoManagerBean>>> observable = RetrofitManager.
                getSingleton()
                .CargoService()
                .cargo_list(page, count, keyword);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cargo_is_sell(int id, int is_sell, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton()
                .CargoService()
                .cargo_is_sell(id, is_sell);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cargo_delete(int id, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton()
                .CargoService()
                .cargo_delete(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
