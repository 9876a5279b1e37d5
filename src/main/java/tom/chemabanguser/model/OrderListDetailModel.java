/*
 * Loads the detail of an order by id and sends a receive action for it through the order service.
 * The class extends ScoreModel, so that class's members are available alongside these two calls.
 * Both calls report to the observer on the Android main thread after running on the IO scheduler.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.OrderListDetailBean;
import tom.chemabanguser.interfaces.model.IOrderListDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class OrderListDetailModel  extends ScoreModel implements IOrderListDetailModel{
    /**
     * The body is empty and makes no super call, so this class adds no setup of its own.
     */
    @Override
    public void initData() {

    }

    @Override
    public void order_list_detail(int id, Observer observer) {
        Observable<ResponseEntity<OrderListDetailBean>> o = RetrofitManager.getSingleton().OrderService().order_list_detail(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void order_receive(int id, Observer observer) {
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().OrderService().order_receive(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
