/*
 * Runs the startup requests. auto_login sends the stored token and routes the user by the server's
 * result code. get_qn_token fetches the upload token that SettingPassWordPresenter.upImg later
 * reads from LoginHelper. Neither request shows a loading indicator. Both store their results in
 * LoginHelper while notifying the view.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.QnBean;
import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.ISplashModel;
import tom.chemabanguser.interfaces.view.ISplashView;
import tom.chemabanguser.model.SplashModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class SplashPresenter extends BasePresenter<ISplashView> {

    private ISplashModel model;

    public SplashPresenter(ISplashView view) {
        super(view);
        model = new SplashModel();
    }

    public void auto_login() {
        model.auto_login(LoginHelper.getToken(), new Observer<UserBean>() {
            @Override
            public void OnSuccess(UserBean o, String message) {
                // A null user on success leaves the view where it is. A stored code of 1 marks a
                // normal login before the main screen opens.
                if (o != null) {
                    LoginHelper.saveUserBean(o);
                    LoginHelper.saveCode(1);
                    view.toMainActivity();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                // Only the message is shown; the view is not routed anywhere on a transport
                // failure.
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnFailMessage(String message) {
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
            }

            @Override
            protected void OnFailCodeMessage(String message, int code) {
                // These three codes have their own routes in getAllData, so their messages are not
                // shown.
                if (code == -15||code==-17||code==-16) {

                } else {
                    view.onFailMsg(message);
                }
            }



            @Override
            protected void getAllData(ResponseEntity<UserBean> t) {
                // -15 opens the password-binding screen and keeps the returned user. -16 and -17
                // store the user and the code, then open the main screen. Any other code except 1
                // sends the user to login. Code 1 is left to OnSuccess.
                if (t.getCode() == -15) {
                    view.toBindPassWordActivity();
                    LoginHelper.saveUserBean(t.getData());
                } else if (t.getCode() == -16) {
                    LoginHelper.saveUserBean(t.getData());
                    LoginHelper.saveCode(-16);
                    view.toMainActivity();
                } else if (t.getCode() == -17) {
                    LoginHelper.saveUserBean(t.getData());
                    LoginHelper.saveCode(-17);
                    view.toMainActivity();
                } else if (t.getCode() != 1) {
                    view.toLoginActivity();
                }
            }
        });
    }

    public void get_qn_token() {
        model.get_qn_token(new Observer<QnBean>() {
            @Override
            public void OnSuccess(QnBean o, String message) {
                // The token is saved before the view is told, so later uploads can read it from
                // LoginHelper.
                LoginHelper.save_qn_token(o.getUptoken());
                view.qn_token(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
            }
        });
    }

}
