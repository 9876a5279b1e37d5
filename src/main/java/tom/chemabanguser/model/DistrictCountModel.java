/*
 * Asks the order service for district counts between a begin time and an end time, and delivers
 * the single DistrictCountBean result to the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.DistrictCountBean;
import tom.chemabanguser.interfaces.model.IDistrictCountModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/***
 * Model层:
 */
public class DistrictCountModel implements IDistrictCountModel{

    @Override
    public void initData() {

    }

    @Override
    public void order_district_count(String begin_time, String end_time, Observer observer) {
        // Both times are passed on as strings exactly as received, and their format is not checked
        // here.
        Observable<ResponseEntity<DistrictCountBean>> o = RetrofitManager.getSingleton().OrderService()
                .order_district_count(begin_time,end_time);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
