/*
 * Lists the routes and deletes one by id through the company service. Each call takes an explicit
 * token string and reports to the caller's observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.RouteListBean;
import tom.chemabanguser.interfaces.model.IRouteModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class RouteModel implements IRouteModel {
    @Override
    public void initData() {

    }

    /**
     * Deletion returns an untyped body. This class keeps no cached route list, so nothing local
     * changes when a route is deleted.
     */
    @Override
    public void route_delete(String token, int id, Observer observer) {
        Observable<ResponseEntity<Object>> observable =
                RetrofitManager.getSingleton().CompanyService()
                        .route_delete(token, id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void route_list(String token, Observer observer) {

        // The token is passed through as is. The response is a list of RouteListBean, delivered on
        // the main thread.
        Observable<ResponseEntity<List<RouteListBean>>> observable =
                RetrofitManager.getSingleton().CompanyService()
                        .route_list(token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
