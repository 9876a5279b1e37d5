/*
 * Handles phone-and-code login, automatic login with a saved token, SMS code sending with a resend
 * countdown, and fetching an upload token. Each request goes through LoginModel with an Observer
 * that registers its subscription with the base presenter; login and sendVerify also show loading
 * until completion or failure. A successful login saves the UserBean and a status code through
 * LoginHelper, then sends the view to the main screen, while codes -15, -16 and -17 are routed
 * through getAllData(). The countdown Runnable reposts itself on the verify TextView, so
 * detattch() removes it.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.App;
import tom.chemabanguser.bean.QnBean;
import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.ILoginModel;
import tom.chemabanguser.interfaces.view.ILoginView;
import tom.chemabanguser.model.LoginModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * The countdown task, kept so it can repost itself and so initRunnable() and detattch() can
     * remove it.
     */
    private Runnable runnable;
    /**
     * Seconds left. A new send does not reset it; it returns to 60 only when a countdown reaches
     * zero.
     */
    private int timeCode = 60;

    private ILoginModel model = new LoginModel();

    public LoginPresenter(ILoginView view) {
        super(view);
    }

    public void sendVerify(){
        if (!RegexUtils.isMobileExact(view.getPhoneNum())){
            view.onFailMsg("请输入正确的手机号码");
        }else {
            model.sendVerify(view.getPhoneNum(), new Observer() {

                @Override
                public void OnSuccess(Object o, String message) {
                    view.onFailMsg(message);
                    // Here the countdown starts only after the server confirms that the code was
                    // sent.
                    initRunnable();
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    view.highLoading();
                    view.onFailMsg(e.message);
                }

                @Override
                public void OnCompleted() {
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.highLoading();
                    view.onFailMsg(message);
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                }

            });
        }
    }

    public void login() {
        if (!RegexUtils.isMobileExact(view.getPhoneNum())){
            view.onFailMsg("请输入正确的手机号码");
        }else if (TextUtils.isEmpty(view.getVerifyNum())){
            view.onFailMsg("请输入验证码");
        }else if (!view.getCheckState()){
            view.onFailMsg("请同意用户协议");
        }else {
            // The push registration ID is read from JPush at call time and sent with the login,
            // along with the fixed value "1".
            model.login(view.getPhoneNum(), view.getVerifyNum(),
                    JPushInterface.getRegistrationID(App.getInstance()),
                    "1", new Observer<UserBean>() {
                        @Override
                        public void OnSuccess(UserBean data, String msg) {
                            // With null data nothing is saved and no navigation happens.
                            if (data != null){
                                LoginHelper.saveUserBean(data);
                                // Code 1 is stored for a plain success; -16 and -17 are stored in
                                // getAllData() below.
                                LoginHelper.saveCode(1);
                                view.toMainActivity();
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponseThrowable e) {
                            view.highLoading();
                            view.onFailMsg(e.message);
                        }

                        @Override
                        public void OnCompleted() {
                            view.highLoading();
                        }

                        @Override
                        public void OnFailMessage(String message) {
                            view.highLoading();
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            register(d);
                            view.showLoading();
                        }

                        @Override
                        protected void getAllData(ResponseEntity<UserBean> t) {
                            // getAllData() receives the whole response, code included. -15 saves
                            // the user and opens the bind-password screen without storing a code,
                            // while -16 and -17 save both and go to the main screen as a normal
                            // login does. Other codes take no action here.
                            if (t.getCode() == -15){
                                LoginHelper.saveUserBean(t.getData());
                                view.toBindPassWordActivity();
                            }else if(t.getCode() == -16){
                                LoginHelper.saveUserBean(t.getData());
                                LoginHelper.saveCode(-16);
                                view.toMainActivity();
                            }else if(t.getCode() == -17){
                                LoginHelper.saveUserBean(t.getData());
                                LoginHelper.saveCode(-17);
                                view.toMainActivity();
                            }
                        }

                        @Override
                        protected void OnFailCodeMessage(String message, int code) {

                            // Codes -15 and -17 show nothing, since getAllData() handles them by
                            // navigation. Any other code, -16 included, shows the server's
                            // message.
                            if (code == -15 || code == -17 ){

                            }else {
                                view.onFailMsg(message);
                            }

                        }
                    });
        }
    }

    private void initRunnable() {
        // A send before the first tick disabled the button stops the countdown already running.
        if (runnable != null) view.getVerifyTv().removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Trace from 60: ticks one second apart count 59 down to 0 with the button
                // disabled. A tick at 0 then resets timeCode to 60, restores the label and
                // re-enables the button, about 61 s after the send succeeded.
                if (timeCode!=0){
                    timeCode--;
                    view.updateVerifyTv(timeCode+"秒后重发");
                    view.getVerifyTv().postDelayed(runnable,1000);
                    view.setVerifyEnable(false);
                }else {
                    timeCode = 60;
                    view.updateVerifyTv("重新发送");
                    view.setVerifyEnable(true);
                    view.getVerifyTv().removeCallbacks(runnable);
                }
            }
        };
        view.getVerifyTv().postDelayed(runnable,1000);
    }

    @Override
    public void detattch() {
        // Pending countdown ticks are removed before super.detattch(), so none runs against a
        // detached view.
        if (view !=null)
            if (runnable !=null)
                view.getVerifyTv().removeCallbacks(runnable);
        super.detattch();
    }

    public void auto_login(){
        // This runs only when a token is saved; with none, nothing is requested and the view stays
        // on the login screen.
        if(!TextUtils.isEmpty(LoginHelper.getToken())){
            // A silent variant of login: it shows no loading indicator, OnCompleted and
            // OnFailMessage do nothing, and only OnFail shows a message.
            model.auto_login(LoginHelper.getToken(), new Observer<UserBean>() {
                @Override
                public void OnSuccess(UserBean o, String message) {
                    if (o !=null){
                        LoginHelper.saveUserBean(o);
                        LoginHelper.saveCode(1);
                        view.toMainActivity();
                    }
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

                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                }

                // Uses the same code routing as login(): -15 opens the bind-password screen, and
                // -16 and -17 store their code and go to the main screen.
                @Override
                protected void getAllData(ResponseEntity<UserBean> t) {
                    if (t.getCode() == -15){
                        LoginHelper.saveUserBean(t.getData());
                        view.toBindPassWordActivity();
                    }else if(t.getCode() == -16){
                        LoginHelper.saveUserBean(t.getData());
                        LoginHelper.saveCode(-16);
                        view.toMainActivity();
                    }else if(t.getCode() == -17){
                        LoginHelper.saveUserBean(t.getData());
                        LoginHelper.saveCode(-17);
                        view.toMainActivity();
                    }
                }
            });
        }
    }

    public void get_qn_token(){
        model.get_qn_token(new Observer<QnBean>() {
            @Override
            public void OnSuccess(QnBean o, String message) {
                // Stores the upload token through LoginHelper before passing the whole QnBean to
                // the view.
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
