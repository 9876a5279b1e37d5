/*
 * Submits a parameter map built by the caller to the company_create endpoint of the login service,
 * and delivers the resulting UserBean to the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.INewCompanyModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class NewCompanyModel implements INewCompanyModel{
    @Override
    public void initData() {

    }

    @Override
    public void submit_audit(Map<String,String> map , Observer observer) {
        // The map goes through unchanged and its keys are not checked here, so an empty map is
        // sent as it is.
        Observable<ResponseEntity<UserBean>> o = RetrofitManager.getSingleton().LoginService().company_create(map);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
