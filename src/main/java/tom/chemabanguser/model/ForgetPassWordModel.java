/*
 * Handles the two requests of the password reset flow: asking for a code for a phone number, and
 * submitting the phone number, the new password and the code. Both requests run on the IO
 * scheduler and report to the observer on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.IForgetPassWordModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class ForgetPassWordModel implements IForgetPassWordModel {
    @Override
    public void initData() {

    }

    @Override
    public void settingPassWord(String phoneNum, String password, String verify, Observer observer) {
        // Nothing here ties this call to an earlier verify call, so the caller must supply the
        // code itself.
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().LoginService()
                .password_edit(phoneNum,password,verify);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
    @Override
    public void verify(String phoneNum, Observer observer) {
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().LoginService().password_verify(phoneNum);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
