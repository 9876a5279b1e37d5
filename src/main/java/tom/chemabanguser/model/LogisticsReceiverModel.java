/*
 * Fetches a list of ReceiverBean records from the order service using a map of parameters built by
 * the caller, and delivers the list to the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import tom.chemabanguser.bean.ReceiverBean;
import tom.chemabanguser.interfaces.model.ILogisticsReceiverModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class LogisticsReceiverModel implements ILogisticsReceiverModel {
    @Override
    public void initData() {

    }

    @Override
    public void logistics_receiver(Map<String,String> map, Observer observer) {
        // The map is passed straight through. The caller and the service decide which keys it
        // needs, and nothing checks them here.
        Observable<ResponseEntity<List<ReceiverBean>>> o = RetrofitManager.getSingleton().OrderService()
                .logistics_receiver_list(map);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
