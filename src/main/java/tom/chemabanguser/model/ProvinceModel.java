/*
 * Loads district lists for a string id through the login service. It has two variants that call
 * different endpoints but share the same ProvinceBean list response and threading.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.ProvinceBean;
import tom.chemabanguser.interfaces.model.IProvinceModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class ProvinceModel implements IProvinceModel {


    @Override
    public void initData() {

    }

    /**
     * This method calls the service's get_district_line endpoint, so the method name and the
     * endpoint name differ.
     */
    @Override
    public void get_district(String id, Observer observer) {

        Observable<ResponseEntity<List<ProvinceBean>>> observable =
                RetrofitManager.getSingleton().LoginService()
                        .get_district_line(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * This has the same shape as get_district but calls get_district_route. Both subscribe on IO
     * and deliver on the main thread.
     */
    @Override
    public void get_district_route(String id, Observer observer) {

        Observable<ResponseEntity<List<ProvinceBean>>> observable =
                RetrofitManager.getSingleton().LoginService()
                        .get_district_route(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
