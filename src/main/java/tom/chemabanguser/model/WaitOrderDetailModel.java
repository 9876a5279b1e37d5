/*
 * Wraps three order-service calls for a single waiting order: loading its detail, cancelling it
 * and republishing it, each keyed by the order id. Each call builds the Retrofit Observable, runs
 * it on the IO scheduler and delivers the result to the supplied Observer on the Android main
 * thread. initData does nothing.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.RepublishBean;
import tom.chemabanguser.bean.WaitOrderDetailBean;
import tom.chemabanguser.interfaces.model.IWaitOrderDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class WaitOrderDetailModel implements IWaitOrderDetailModel{

    @Override
    public void initData() {

    }

    @Override
    public void order_waiting_detail(int id, Observer observer) {
        Observable<ResponseEntity<WaitOrderDetailBean>> observable = RetrofitManager.getSingleton().OrderService()
                .order_waiting_detail(id);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * The payload is typed as Object, so a cancel gives the caller no bean to read, unlike the
     * detail and republish calls.
     */
    @Override
    public void order_cancel(int id, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.getSingleton().OrderService()
                .order_cancel(id);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Republish takes the same id as detail and cancel but yields a RepublishBean, so the supplied
     * observer must expect that type rather than the detail bean.
     */
    @Override
    public void order_republish(int id, Observer observer) {
        Observable<ResponseEntity<RepublishBean>> observable = RetrofitManager.getSingleton().OrderService()
                .order_republish(id);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
