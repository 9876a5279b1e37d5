/*
 * Requests one page of abnormal orders as a list of OrderListBean, using the same
 * IO-then-main-thread scheduling as the other models. The caller's Observer is the only receiver
 * of the result.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.OrderListBean;
import tom.chemabanguser.interfaces.model.IAbnormalListModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class AbnormalListModel implements IAbnormalListModel {

    @Override
    public void initData() {

    }

    @Override
    public void abnormal_order_list(int page, int count, Observer observer) {
        Observable<ResponseEntity<List<OrderListBean>>> observable = RetrofitManager
                .getSingleton()
                .OrderService()
                .abnormal_order_list(page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
