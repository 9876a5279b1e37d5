/*
 * Presenter for adding, editing and deleting a contact entry made of a name, a mobile number and a
 * service note. Each action first validates the view's getters, shows the first failed check's
 * message and sends nothing. It then calls AddMobileModel with an Observer that registers its
 * subscription and toggles loading. Success calls the view's onSuccess, and for add and edit the
 * server message is also shown.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.interfaces.model.IAddMobileModel;
import tom.chemabanguser.interfaces.view.IAddMobileView;
import tom.chemabanguser.model.AddMobileModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class AddMobilePresenter extends BasePresenter<IAddMobileView> {
    /**
     * Built in the constructor and shared by all three actions.
     */
    private IAddMobileModel model;

    public AddMobilePresenter(IAddMobileView view) {
        super(view);
        model = new AddMobileModel();
    }

    /**
     * The name must be non-empty, the mobile must pass RegexUtils.isMobileExact, and the service
     * must be non-empty, checked in that order.
     */
    public void mobile_add() {
        if (TextUtils.isEmpty(view.getName()))
            view.onFailMsg("请输入姓名");
        else if (!RegexUtils.isMobileExact(view.getMobile()))
            view.onFailMsg("请输入正确的手机号码");
        else if (TextUtils.isEmpty(view.getService()))
            view.onFailMsg("请输入联系业务");
        else
            model.mobile_add(view.getName(), view.getMobile(), view.getService(), new Observer() {

                @Override
                public void OnSuccess(Object response, String msg) {
                    // The server's message is shown through onFailMsg, then onSuccess tells the
                    // view the save worked.
                    view.onFailMsg(msg);
                    view.onSuccess();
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
                public void OnFailMessage(String msg) {
                    view.onFailMsg(msg);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    // Registering lets the base presenter cancel this request on detach; loading
                    // starts with the subscription.
                    register(d);
                    view.showLoading();
                }
            });
    }

    public void mobile_edit() {
        // Same checks as add, plus a non-empty id string; a missing id shows a data-error message
        // instead of sending.
        if (TextUtils.isEmpty(view.getName()))
            view.onFailMsg("请输入姓名");
        else if (!RegexUtils.isMobileExact(view.getMobile()))
            view.onFailMsg("请输入正确的手机号码");
        else if (TextUtils.isEmpty(view.getService()))
            view.onFailMsg("请输入联系业务");
        else if (TextUtils.isEmpty(view.getId()))
            view.onFailMsg("数据异常");
        else
            model.mobile_edit(view.getName(), view.getMobile(), view.getService(), view.getId(), new Observer() {

                @Override
                public void OnSuccess(Object response, String msg) {
                    view.onFailMsg(msg);
                    view.onSuccess();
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
                public void OnFailMessage(String msg) {
                    view.onFailMsg(msg);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                }
            });
    }

    public void mobile_delete() {
        // Delete checks only the id, so name, mobile and service are not read.
        if (TextUtils.isEmpty(view.getId()))
            view.onFailMsg("数据异常");
        else
            model.mobile_delete(view.getId(), new Observer() {
                @Override
                public void OnSuccess(Object response, String msg) {
                    // Unlike add and edit, the server message is not shown on success.
                    view.onSuccess();
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    // On both failure paths here, loading is hidden before the message is shown.
                    view.highLoading();
                    view.onFailMsg(e.message);
                }

                @Override
                public void OnCompleted() {
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String msg) {
                    view.highLoading();
                    view.onFailMsg(msg);
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                }
            });
    }
}
