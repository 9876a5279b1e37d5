/*
 * Presenter for adding, editing and deleting a team user, and for loading the list of auth groups
 * to choose a position from. Each write action validates values read from the view, shows the
 * first failed check and stops. Otherwise it calls AddUserModel with an Observer that registers
 * its subscription and shows loading, then hides loading on fail, fail-message and completion. The
 * auth group list is fetched with the saved login token and handed straight to the view.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.AuthGroupBean;
import tom.chemabanguser.interfaces.model.IAddUserModel;
import tom.chemabanguser.interfaces.view.IAddUserView;
import tom.chemabanguser.model.AddUserModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class AddUserPresenter extends BasePresenter<IAddUserView> {
    /**
     * Built in the constructor and shared by all four requests.
     */
    private IAddUserModel model;

    public AddUserPresenter(IAddUserView view) {
        super(view);
        model = new AddUserModel();
    }

    /**
     * Checks the nickname, then an exact mobile match, then the group, where -1 is the value for
     * no group chosen. A group id of 0 passes this check.
     */
    public void user_add() {
        if (TextUtils.isEmpty(view.getNickName()))
            view.onFailMsg("请输入姓名!");
        else if (!RegexUtils.isMobileExact(view.getMobile()))
            view.onFailMsg("请输入正确的手机号码!");
        else if (view.getGroupId() == -1)
            view.onFailMsg("请选择职位!");
        else
            model.user_add(view.getGroupId(), view.getNickName(), view.getMobile(), new Observer() {

                @Override
                public void OnSuccess(Object response, String msg) {
                    // Here onSucceed runs before the server message is shown, the reverse of
                    // user_edit.
                    view.onSucceed();
                    view.onFailMsg(msg);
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

    /**
     * Edit sends only the group, id and nickname; the mobile is neither checked nor sent, and an
     * id of -1 is rejected as unknown.
     */
    public void user_edit() {
        if (TextUtils.isEmpty(view.getNickName()))
            view.onFailMsg("请输入姓名!");
        else if (view.getGroupId() == -1)
            view.onFailMsg("请选择职位!");
        else if (view.getId() == -1)
            view.onFailMsg("未知错误");
        else {
            model.user_edit(view.getGroupId(), view.getId(), view.getNickName(), new Observer() {

                @Override
                public void OnSuccess(Object response, String msg) {
                    view.onFailMsg(msg);
                    view.onSucceed();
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
    }

    public void user_delete() {
        // Delete needs only an id other than -1; nothing else from the form is read.
        if (view.getId() == -1)
            view.onFailMsg("未知错误！");
        else
            model.user_delete(view.getId(), new Observer() {

                @Override
                public void OnSuccess(Object response, String msg) {
                    view.onSucceed();
                    view.onFailMsg(msg);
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

    public void auth_group_list() {
        // Passes LoginHelper.getToken() as read at call time; on failure the message is shown and
        // the view's group list is not updated.
        model.auth_group_list(LoginHelper.getToken(), new Observer<List<AuthGroupBean>>() {

            @Override
            public void OnSuccess(List<AuthGroupBean> response, String msg) {
                view.auth_group_list(response);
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
                // Registering allows detattch to cancel the list request.
                register(d);
                view.showLoading();
            }
        });
    }
}
