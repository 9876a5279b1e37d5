/*
 * Calls the order service's order_bill_sign for one int order id and delivers the resulting
 * BillsBean list to the caller's observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.BillsBean;
import tom.chemabanguser.interfaces.model.ISignOrderBillModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class SignOrderBillModel implements ISignOrderBillModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_bill_sign(int id, Observer observer) {

        // The response has the same BillsBean list type as order_bill in OutOrderBillModel; only
        // the endpoint differs.
        Observable<ResponseEntity<List<BillsBean>>> observable = RetrofitManager.getSingleton().OrderService()
                .order_bill_sign(id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
