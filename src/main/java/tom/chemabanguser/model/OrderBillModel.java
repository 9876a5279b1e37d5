/*
 * Requests one page of order bills filtered by a keyword and a range from a begin time to an end
 * time, and passes the list to the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.OrderBillBean;
import tom.chemabanguser.interfaces.model.IOrderBillModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class OrderBillModel implements IOrderBillModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_bill_list(int page, int pageSize, String keyword, String begin_time, String end_time, Observer observer) {
        // The arguments keep the order of the signature (page, pageSize, keyword, begin_time,
        // end_time), and none of them is validated here.
        Observable<ResponseEntity<List<OrderBillBean>>> o = RetrofitManager.getSingleton()
                .OrderService().order_bill_list(page,pageSize,keyword,begin_time,end_time);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
