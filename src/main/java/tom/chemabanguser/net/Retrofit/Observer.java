/*
 * Adapts an RxJava observer of ResponseEntity into simpler callbacks, so callers react to the API
 * status code rather than to the raw envelope. onSubscribe, onNext, onError and onComplete each
 * forward to one abstract hook. onNext also routes the response by its code and then passes the
 * whole entity to getAllData. A -110 code clears the stored token and restarts the app at the
 * login screen.
 */
package tom.chemabanguser.net.Retrofit;

import android.content.Intent;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.App;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.view.activity.LoginActivity;

/**
 * * 统一处理Api状态码
 */

public abstract class Observer<T> implements io.reactivex.Observer<ResponseEntity<T>> {

    public abstract void OnSuccess(T o, String message);

    public abstract void OnFail(ExceptionHandle.ResponseThrowable responseThrowable);

    public abstract void OnCompleted();

    public abstract void OnFailMessage(String message);

    public abstract void OnDisposable(Disposable d);

    @Override
    public void onSubscribe(Disposable d) {
        OnDisposable(d);
    }

    @Override
    public void onNext(ResponseEntity<T> t) {
        // Code 1 is the only success. Every other code reaches OnFailMessage, and only codes other
        // than 1, -110 and -405 also reach OnFailCodeMessage with the server's message.
        switch (t.getCode()) {
            case 1:
                OnSuccess(t.getData(), t.getMessage());
                break;
            case -110:
                OnFailMessage("请重新登录!");
                //去登陆
                LoginHelper.cleanToken();
                // NEW_TASK is required because the activity is started from the application
                // context, not an activity. CLEAR_TASK drops the existing back stack, so login is
                // the only screen left.
                App.getInstance().startActivity(new Intent(App.getInstance(), LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            case -405:
                OnFailMessage("未认证!");
                break;
            default:
                OnFailMessage(t.getMessage());
                OnFailCodeMessage(t.getMessage(),t.getCode());
                break;
        }
        // Runs after the switch for every code, so subclasses see success and failure envelopes
        // alike.
        getAllData(t);
    }

    @Override
    public void onError(Throwable e) {
        OnFail(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
        OnCompleted();
    }

    //获取所有数据（包括所有返回字段）
    protected void getAllData(ResponseEntity<T> t){

    }

    //获取不同的错误码所对应的错误状态（code）
    protected void OnFailCodeMessage(String message,int code){

    }
}
