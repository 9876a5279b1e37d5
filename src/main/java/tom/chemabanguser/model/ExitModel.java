/*
 * Sends an exit request for the caller's token through the login service. The request runs on the
 * IO scheduler, and the Object-typed response reaches the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.IExitModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class ExitModel implements IExitModel {
    @Override
    public void initData() {

    }

    @Override
    public void exit(String token, Observer observer) {
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().LoginService().exit(token);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
