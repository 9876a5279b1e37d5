/*
 * Sends a login request with phone number, password, registration and type strings through the
 * login service and reports the UserBean response to the caller's observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.IPassWordLoginModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class PassWordLoginModel implements IPassWordLoginModel {
    @Override
    public void login(String phoneNum, String passWord, String registration, String type, Observer observer) {
        // The four strings go to the service in exactly this order. They all share one type, so a
        // swapped pair still compiles.
        Observable<ResponseEntity<UserBean>> observable =
                RetrofitManager.getSingleton().LoginService()
                        .login(
                                phoneNum,
                                passWord,
                                registration,
                                type
                        );

        // The result, or any error, reaches the caller only through the observer's callbacks on
        // the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void initData() {

    }
}
