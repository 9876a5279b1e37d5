/*
 * Runs two independent requests through the login service. auto_login sends a token string and
 * yields a UserBean, and get_qn_token takes no arguments and yields a QnBean.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.QnBean;
import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.ISplashModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class SplashModel implements ISplashModel {
    @Override
    public void initData() {

    }

    @Override
    public void auto_login(String token, Observer observer) {
        Observable<ResponseEntity<UserBean>> user_login = RetrofitManager.getSingleton().LoginService().auto_login(token);
        // The request is subscribed on IO and observed on the main thread. The UserBean is not
        // stored here, so the caller must keep it if it is needed later.
        user_login.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void get_qn_token(Observer observer) {

        // This call shares nothing with auto_login in this class. Each has its own subscription
        // and neither result is kept.
        Observable<ResponseEntity<QnBean>> observable = RetrofitManager.getSingleton().LoginService().get_qn_token();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
