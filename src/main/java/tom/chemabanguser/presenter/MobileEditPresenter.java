/*
 * Changes the account's mobile number in two steps. The first request sends a verification code to
 * the entered number. The second submits the number with that code. Both check the number with
 * RegexUtils.isMobileExact before any request. A successful code request starts a countdown on the
 * view's verify TextView. The countdown disables the button and re-enables it when it reaches
 * zero, and detattch removes any pending tick.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.interfaces.model.IMobileEditModel;
import tom.chemabanguser.interfaces.view.IMobileEditView;
import tom.chemabanguser.model.MobileEditModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class MobileEditPresenter extends BasePresenter<IMobileEditView> {

    private IMobileEditModel model ;

    public MobileEditPresenter(IMobileEditView view){
        super(view);
        model = new MobileEditModel();
    }

    public void mobile_update() {
        // The number is validated first. An empty verification code is reported only after the
        // number passes.
        if(!RegexUtils.isMobileExact(view.mobile())){
            view.onFailMsg("请输入正确的手机号码");
        }else if(TextUtils.isEmpty(view.verify())){
            view.onFailMsg("请输入验证码");
        }else{
            // view.mobile() and view.verify() are read again here, so the values sent are the ones
            // the view returns at this moment.
            model.mobile_update(view.mobile(), view.verify(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    // The server's success message is shown through onFailMsg, and then the view
                    // is told that the update succeeded.
                    view.onFailMsg(message);
                    view.succeed();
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
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    public void mobile_update_verify() {
        if(!RegexUtils.isMobileExact(view.mobile())){
            view.onFailMsg("请输入正确的手机号码!");
        }else{
            model.mobile_update_verify(view.mobile(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    view.onFailMsg(message);
                    // The countdown starts only after the server accepts the code request.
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

    /**
     * Each tick runs on the verify TextView's message queue, one second apart. Restarting keeps
     * the current value of timeCode, so a restart mid-count continues from that value instead of
     * 60.
     */
    private void initRunnable(){
        // A send before the first tick disabled the button stops the countdown already running.
        if (runnable != null) view.getVerifyTv().removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Starting at 60, the first tick shows 59, and so on until a tick shows 0. The
                // next tick takes the else branch, so the button is disabled for about 61 seconds
                // in total.
                if(timeCode!=0) {
                    timeCode--;
                    view.updateVerifyTv(timeCode + "秒后重发");
                    view.getVerifyTv().postDelayed(runnable, 1000L);
                    view.setVerifyEnable(false);
                }else{
                    timeCode = 60;
                    view.updateVerifyTv("重新发送");
                    view.setVerifyEnable(true);
                    view.getVerifyTv().removeCallbacks(runnable);
                }
            }
        };
        view.getVerifyTv().postDelayed(runnable,1000L);
    }

    /**
     * This is the countdown task currently scheduled on the verify TextView. It stays null until
     * the first successful code request.
     */
    private Runnable runnable ;
    /**
     * Holds the seconds left in the countdown. It is decremented once per tick and reset to 60
     * when it reaches zero.
     */
    private int timeCode = 60 ;

    @Override
    public void detattch() {

        // Pending ticks are removed before the base detach runs, so no tick fires after the view
        // is detached.
        if(view!=null && runnable !=null){
            view.getVerifyTv().removeCallbacks(runnable);
        }

        super.detattch();
    }


}
