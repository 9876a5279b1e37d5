/*
 * Fetches abnormal-order counts for a start and end time through the order service from the
 * RetrofitManager singleton. The request runs off the main thread, and the
 * ResponseEntity<AbnormalCountBean> reaches the caller's Observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.AbnormalCountBean;
import tom.chemabanguser.interfaces.model.IAbnormalCountModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class AbnormalCountModel implements IAbnormalCountModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_abnormal_count(String startTime, String endTime, Observer observer) {
        Observable<ResponseEntity<AbnormalCountBean>> observable = RetrofitManager.getSingleton()
                .OrderService()
                .order_abnormal_count(startTime, endTime);
        // The IO scheduler keeps network work off the UI thread; observeOn moves callbacks back to
        // the main thread so the observer may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
