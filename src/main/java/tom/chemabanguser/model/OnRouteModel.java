/*
 * Fetches route data for an order id as an OnRouteBean from the order service, running the request
 * on the IO scheduler and the observer's callbacks on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.OnRouteBean;
import tom.chemabanguser.interfaces.model.IOnRouteModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class OnRouteModel implements IOnRouteModel {
    /**
     * This is empty because the class holds no fields to set up.
     */
    @Override
    public void initData() {

    }

    @Override
    public void get_order_route(int id, Observer observer) {
        Observable<ResponseEntity<OnRouteBean>> o = RetrofitManager.getSingleton().OrderService().get_order_route(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }
}
