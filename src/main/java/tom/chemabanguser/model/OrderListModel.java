/*
 * Requests one page of orders with a given status from the order service, and delivers the list to
 * the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.OrderListBean;
import tom.chemabanguser.interfaces.model.IOrderListModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class OrderListModel implements IOrderListModel{

    @Override
    public void initData() {

    }

    @Override
    public void order_list(int status, int page, int count, Observer observer) {
        // The status, page and count are forwarded unchanged. For example, page 2 with count 10
        // reaches order_list as 2 and 10.
        Observable<ResponseEntity<List<OrderListBean>>> o = RetrofitManager.getSingleton().OrderService()
                .order_list(status,page,count);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
