/*
 * Creates a route from a start string and an end string through the company service and passes the
 * untyped response to the observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.IRouteAddModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class RouteAddModel  implements IRouteAddModel{
    @Override
    public void initData() {

    }

    @Override
    public void route_add(String start, String end, Observer observer) {

        // Start and end are forwarded in that order without checks, so empty or equal strings
        // reach the service as given.
        Observable<ResponseEntity<Object>> observable =
                RetrofitManager.getSingleton().CompanyService()
                        .route_add(start, end);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
