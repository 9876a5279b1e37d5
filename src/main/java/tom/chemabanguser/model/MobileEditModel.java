/*
 * Sends the two mobile-number update requests through MyService(): mobile_update_verify with just
 * the number, and mobile_update with the number and a code. Both report to the observer on the
 * Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.IMobileEditModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/** * Model层: */
public class MobileEditModel implements IMobileEditModel {
    @Override
    public void initData() {

    }

    @Override
    public void mobile_update(String mobile, String verify, Observer observer) {
        // The two calls share no state, so this class does not check that mobile matches the
        // number given earlier to mobile_update_verify.
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().MyService().mobile_update(mobile,verify);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void mobile_update_verify(String mobile, Observer observer) {
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().MyService().mobile_update_verify(mobile);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

}
