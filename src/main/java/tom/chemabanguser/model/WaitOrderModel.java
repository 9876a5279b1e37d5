/*
 * Requests one page of waiting orders from the order service and delivers the resulting list to
 * the caller's Observer on the Android main thread. The network call runs on the IO scheduler.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.WaitOrderListBean;
import tom.chemabanguser.interfaces.model.IWaitOrderModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class WaitOrderModel implements IWaitOrderModel {

    @Override
    public void initData() {

    }

    /**
     * type, page and count pass straight through to the service. The model checks no ranges, so
     * paging rules, such as where page numbering starts, are decided by the server.
     */
    @Override
    public void order_waiting_list(int type, int page, int count, Observer observer) {
        Observable<ResponseEntity<List<WaitOrderListBean>>> observable = RetrofitManager.getSingleton().OrderService()
                .order_waiting_list(type, page, count);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
