/*
 * Requests the bills of one order by its int id from the order service and passes the list to the
 * caller's observer. The class keeps no state between calls.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.BillsBean;
import tom.chemabanguser.interfaces.model.IOutOrderBillModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class OutOrderBillModel implements IOutOrderBillModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_bill(int id, Observer observer) {
        Observable<ResponseEntity<List<BillsBean>>> observable = RetrofitManager.getSingleton().OrderService()
                .order_bill(id);
        // The request is subscribed on the IO scheduler and callbacks arrive on the Android main
        // thread, so the observer can touch views. Nothing is returned; the list reaches the
        // caller only through the observer.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
