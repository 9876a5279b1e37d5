/*
 * Loads one page of the user list, filtered by the keyword from getKeyWork, and hands the rows to
 * the view.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.UserListBean;
import tom.chemabanguser.interfaces.model.IUserListModel;
import tom.chemabanguser.interfaces.view.IUserListView;
import tom.chemabanguser.model.UserListModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class UserListPresenter extends BasePresenter<IUserListView> {
    private IUserListModel model = new UserListModel();

    public UserListPresenter(IUserListView view) {
        super(view);
    }

    public void user_list() {
        // The page size is fixed at 10. The page and keyword are read at call time, so the view
        // must update them before calling user_list again for the next page or a new search.
        model.user_list(view.getPage(), 10, view.getKeyWork(), new Observer<List<UserListBean>>() {
            @Override
            public void OnSuccess(List<UserListBean> o, String sMsg) {
                view.onSucceed(o);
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
                // Every call shows the loading indicator once the subscription is registered; both
                // failure and completion hide it through highLoading.
                register(d);
                view.showLoading();
            }
        });
    }
}
