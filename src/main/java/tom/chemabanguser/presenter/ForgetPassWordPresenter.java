/*
 * Drives a reset-password screen. send_verify() requests an SMS code for the view's phone number
 * and starts a resend countdown on the view's verify TextView, and settingPassword() submits
 * phone, new password and code. Each request is checked locally first, then goes through
 * ForgetPassWordModel with an Observer that registers the subscription and shows loading until
 * completion or failure. The countdown is a self-reposting Runnable kept in fields, so detattch()
 * removes it before the view goes away.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.interfaces.model.IForgetPassWordModel;
import tom.chemabanguser.interfaces.view.IForgetPassWordView;
import tom.chemabanguser.model.ForgetPassWordModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class ForgetPassWordPresenter extends BasePresenter<IForgetPassWordView> {

    /**
     * The single countdown task, kept here so it can repost itself and so initRunnable() and
     * detattch() can remove it.
     */
    private Runnable runnable;
    /**
     * Seconds left on the resend countdown. It is shared across sends and reset to 60 only when a
     * countdown reaches zero.
     */
    private int timeCode = 60;

    private IForgetPassWordModel model = new ForgetPassWordModel();

    public ForgetPassWordPresenter(IForgetPassWordView view) {
        super(view);
    }

    public void settingPassword(){
        // Checks run in order: phone format, then code, then password. Only the first failure is
        // shown, and nothing is sent unless all pass.
        if (!RegexUtils.isMobileExact(view.getPhoneNum())){
            view.onFailMsg("请输入正确的手机号码");
        }else if (TextUtils.isEmpty(view.getVerifyNum())){
            view.onFailMsg("请输入验证码");
        }else if (TextUtils.isEmpty(view.getPassword())){
            view.onFailMsg("请输入密码");
        }else {
            model.settingPassWord(view.getPhoneNum(), view.getPassword(), view.getVerifyNum(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    view.onSuccess();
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
                    view.onFailMsg(message);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                }
            });
        }
    }

    public void send_verify(){
        if (!RegexUtils.isMobileExact(view.getPhoneNum())){
            view.onFailMsg("请输入正确的手机号码");
        }else {
            model.verify(view.getPhoneNum(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    // The server's success text is shown through the same onFailMsg() channel that
                    // the failures use.
                    view.onFailMsg(message);
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    view.onFailMsg(e.message);
                    view.highLoading();
                }

                @Override
                public void OnCompleted() {
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.onFailMsg(message);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                    // The countdown starts when the request is subscribed, before any reply, so it
                    // runs even if sending the code then fails.
                    initRunnable();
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
                // Trace from 60: each tick, one second apart, decrements and relabels from 59 down
                // to 0. One more tick at 0 resets to 60, restores the label and re-enables the
                // button, about 61 s in all; the button is disabled from the first tick, not at
                // send time.
                if (timeCode!=0){
                    timeCode--;
                    view.updateVerifyTv(timeCode+"秒后重发");
                    view.getVerifyTv().postDelayed(runnable,1000);
                    view.setVerifyTvEnable(false);
                }else {
                    timeCode = 60;
                    view.updateVerifyTv("重新发送");
                    view.setVerifyTvEnable(true);
                    view.getVerifyTv().removeCallbacks(runnable);
                }
            }
        };
        view.getVerifyTv().postDelayed(runnable,1000);
    }

    @Override
    public void detattch() {
        // Pending countdown ticks are removed before super.detattch(), so none runs against the
        // view afterwards.
        if (view !=null)
            if (runnable !=null)
                view.getVerifyTv().removeCallbacks(runnable);
        super.detattch();
    }
}
