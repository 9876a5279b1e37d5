/*
 * Drives the staff review screen: it loads pending user checks page by page, loads the role groups
 * to choose from, and sends approve or refuse decisions for the user the view currently holds.
 * Each request goes through the model with an Observer whose callbacks update the shared view and
 * pass the subscription's Disposable to register. The view supplies the page, the user id and the
 * chosen group id when each method runs, so those must be set on the view beforehand.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.AuthGroupBean;
import tom.chemabanguser.bean.UserCheckBean;
import tom.chemabanguser.interfaces.model.IUserCheckModel;
import tom.chemabanguser.interfaces.view.IUserCheckView;
import tom.chemabanguser.model.UserCheckModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class UserCheckPresenter extends BasePresenter<IUserCheckView> {

    private IUserCheckModel model = new UserCheckModel();

    public UserCheckPresenter(IUserCheckView view) {
        super(view);
    }

    /**
     * Requests one page of pending checks with a fixed size of 10 and the page number read from
     * the view at call time. isShowDialog only decides whether the dialog appears, so a quiet
     * refresh can pass false while failure and completion still call highLoading.
     */
    public void user_check_list(final boolean isShowDialog) {
        model.user_check_list(view.getPage(),10, new Observer<List<UserCheckBean>>() {
            @Override
            public void OnSuccess(List<UserCheckBean> o, String sMsg) {
                // Only the list reaches the view; the server message sMsg is dropped on success.
                view.user_check_list(o);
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
            public void OnFailMessage(String sMsg) {
                view.highLoading();
                view.onFailMsg(sMsg);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // The subscription is handed to register whether or not a dialog is shown.
                register(d);
                if (isShowDialog){
                    view.showLoading();
                }
            }
        });
    }

    /**
     * Fetches the role groups with the token from LoginHelper. This call never calls showLoading,
     * yet it still calls highLoading on completion and on failure.
     */
    public void auth_group_list() {
        model.auth_group_list(LoginHelper.getToken(), new Observer<List<AuthGroupBean>>() {
            @Override
            public void OnSuccess(List<AuthGroupBean> o, String sMsg) {
                view.auth_group_list(o);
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
            public void OnFailMessage(String sMsg) {
                view.highLoading();
                view.onFailMsg(sMsg);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
            }
        });
    }

    /**
     * Approves the user whose id the view holds, with the role the view has selected; -1 from
     * either getter means unset. The id is checked first, so with both unset the view gets the
     * generic error rather than the prompt to pick a role, and no request is sent in either case.
     */
    public void user_check_pass() {
        if (view.getId() == -1) {
            view.onFailMsg("未知错误");
            return;
        } else if (view.getGroup_id() == -1) {
            view.onFailMsg("请选择员工角色");
            return;
        }
        model.user_check_pass(view.getId(), view.getGroup_id(), new Observer() {
            @Override
            public void OnSuccess(Object o, String sMsg) {
                // check_pass runs first, then the server's success message is shown through
                // onFailMsg.
                view.check_pass();
                view.onFailMsg(sMsg);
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
            public void OnFailMessage(String sMsg) {
                view.highLoading();
                view.onFailMsg(sMsg);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }
        });
    }

    /**
     * Refuses the current user. Only the id is required: -1 stops with the generic error before
     * any request, and no role group is sent.
     */
    public void user_check_refuse() {
        if (view.getId() == -1) {
            view.onFailMsg("未知错误");
            return;
        }
        model.user_check_refuse(view.getId(), new Observer() {
            @Override
            public void OnSuccess(Object o, String sMsg) {
                view.check_refuse();
                view.onFailMsg(sMsg);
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
            public void OnFailMessage(String sMsg) {
                view.highLoading();
                view.onFailMsg(sMsg);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }
        });
    }
}
