/*
 * Loads the home data as a HomeBean from the login service, using the token held by LoginHelper
 * rather than one passed in by the caller.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.HomeBean;
import tom.chemabanguser.interfaces.model.IHomeModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;
import tom.chemabanguser.util.LoginHelper;

/**
 * Model层:
 */
public class HomeModel implements IHomeModel {
    @Override
    public void initData() {

    }

    @Override
    public void home(Observer observer) {
        // The token is read at the moment home() is called, so changing it later does not affect a
        // request that has already been built.
        Observable<ResponseEntity<HomeBean>> o = RetrofitManager.getSingleton()
                .LoginService().home(LoginHelper.getToken());
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
