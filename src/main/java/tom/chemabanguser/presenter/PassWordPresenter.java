/*
 * Validates phone number, password and agreement checkbox in that order, showing only the first
 * failing message. Only when all three pass does it send the login request with the JPush
 * registration id. A normal success stores the user with code 1. Responses with code -16 or -17
 * are handled in getAllData, which stores the user with that code and opens the main screen.
 * OnFailCodeMessage stays silent for -15 and -17.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.App;
import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.IPassWordLoginModel;
import tom.chemabanguser.interfaces.view.IPassWordLoginView;
import tom.chemabanguser.model.PassWordLoginModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class PassWordPresenter extends BasePresenter<IPassWordLoginView> {
    private IPassWordLoginModel model = new PassWordLoginModel();

    public PassWordPresenter(IPassWordLoginView iPassWordLoginView) {
        super(iPassWordLoginView);
    }

    public void login() {
        // isMobileExact is the strict check, so the number must fully match a mobile format, not
        // just contain digits.
        if (!RegexUtils.isMobileExact(view.getPhoneNum())) {
            view.onFailMsg("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(view.getPassWord())) {
            view.onFailMsg("请输入密码");
        } else if (!view.getCheckBoxState()) {
            view.onFailMsg("请同意用户协议");
        } else {
            // The registration id is read from JPush for the application instance at the moment of
            // login.
            model.login(view.getPhoneNum(), view.getPassWord(), JPushInterface.getRegistrationID(App.getInstance()), "1", new Observer<UserBean>() {
                @Override
                public void OnSuccess(UserBean o, String message) {
                    // With null data nothing is saved and no navigation happens; loading is still
                    // hidden on completion.
                    if (o != null) {
                        view.toMainActivity();
                        LoginHelper.saveUserBean(o);
                        // Code 1 marks an ordinary login, as opposed to the -16 and -17 codes
                        // saved in getAllData.
                        LoginHelper.saveCode(1);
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
                    // Only hides loading; messages for coded failures are shown in
                    // OnFailCodeMessage.
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                }

                @Override
                protected void OnFailCodeMessage(String message, int code) {
                    // Codes -15 and -17 show no message; -17 still leads to the main screen
                    // through getAllData. For example, -16 is not silenced here, so its message is
                    // shown.
                    if (code == -15 || code == -17) {

                    } else {
                        view.onFailMsg(message);
                    }
                }

                @Override
                protected void getAllData(ResponseEntity<UserBean> t) {
                    // Codes -16 and -17 both save the user and the code before navigating; any
                    // other code is ignored here.
                    if (t.getCode() == -16) {
                        LoginHelper.saveUserBean(t.getData());
                        LoginHelper.saveCode(-16);
                        view.toMainActivity();
                    } else if (t.getCode() == -17) {
                        LoginHelper.saveCode(-17);
                        LoginHelper.saveUserBean(t.getData());
                        view.toMainActivity();
                    }
                }
            });
        }


    }
}
