/*
 * Fetches the detail of one waiting-contract order by id from the order service and passes the
 * response to the caller's Observer. Each call builds a new request, and nothing is cached.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.WaitContractOrderDetailBean;
import tom.chemabanguser.interfaces.model.IWaitContractOrderDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class WaitContractOrderDetailModel implements IWaitContractOrderDetailModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_detail(int id, Observer observer) {
        Observable<ResponseEntity<WaitContractOrderDetailBean>> observable = RetrofitManager.getSingleton().OrderService().wait_contract_detail(id);
        // With Retrofit's RxJava adapter, the Observable only describes the request, and nothing
        // is sent until subscribe runs. subscribeOn puts the network call on the IO pool, and
        // observeOn delivers results on the Android main thread, so the observer can touch views
        // directly.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
