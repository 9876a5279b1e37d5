/*
 * Data access for cargo editing through the cargo service: create and update an item, load one
 * item's detail, and load the classification list. Every method follows one pattern. It asks the
 * RetrofitManager singleton for the service, gets an Observable for the endpoint, runs it on the
 * IO scheduler, observes on the main thread and passes results to the supplied Observer. No state
 * is held between calls.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoDetailBean;
import tom.chemabanguser.interfaces.model.IAddEditCargoModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class AddEditCargoModel implements IAddEditCargoModel {
    @Override
    public void initData() {

    }

    @Override
    public void cargo_add(String cargo_name, String cargo_pic, int cid, String price, List<String> detail_page, String skuJson, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager
                .getSingleton()
                .CargoService()
                .cargo_add(cargo_name, cargo_pic, cid, price, detail_page, skuJson);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cargo_edit(int id, String cargo_name, String cargo_pic, int cid, String price, List<String> detail_page, String skuJson, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton().CargoService()
                .cargo_edit(id, cargo_name, cargo_pic, cid, price, detail_page, skuJson);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cargo_detail(int id, Observer observer) {
        Observable<ResponseEntity<CargoDetailBean>> observable = RetrofitManager.
                getSingleton().
                CargoService().
                cargo_detail(id);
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
