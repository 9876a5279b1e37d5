/*
 * Groups the login-service requests: sending a code, logging in with a phone number and code,
 * logging in again by token, and fetching a QnBean. Every method builds its Observable from the
 * RetrofitManager singleton and subscribes the observer, with the work on the IO scheduler and the
 * callbacks on the Android main thread. Each method then returns at once.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.QnBean;
import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.ILoginModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class LoginModel implements ILoginModel{

    @Override
    public void login(String mobile, String verify, String PushId,String client, Observer observer) {
        // The phone number, code, PushId and client are forwarded in this positional order, so
        // swapping the arguments would send the values to the wrong parameters.
        Observable<ResponseEntity<UserBean>> o = RetrofitManager.getSingleton().LoginService()
                .verify_login(mobile, verify,PushId,client);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void sendVerify(String phoneNum, Observer observer) {
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().LoginService().login_verify(phoneNum);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void auto_login(String token, Observer observer) {
        // This yields the same UserBean payload as login, so one observer type can handle both
        // login paths.
        Observable<ResponseEntity<UserBean>> o = RetrofitManager.getSingleton().LoginService().auto_login(token);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void initData() {

    }

    @Override
    public void get_qn_token(Observer observer) {
        Observable<ResponseEntity<QnBean>> o = RetrofitManager.getSingleton().LoginService().get_qn_token();
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
