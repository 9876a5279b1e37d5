/*
 * Loads one page of team users, filtered by the view's keyword, and passes that page to the view.
 * The page number comes from the view, so the view drives paging by changing getPage() between
 * calls.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.UserListBean;
import tom.chemabanguser.interfaces.model.IAddressBookModel;
import tom.chemabanguser.interfaces.view.IAddressBookView;
import tom.chemabanguser.model.AddressBookModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class AddressBookPresenter extends BasePresenter<IAddressBookView> {
    private IAddressBookModel model;

    public AddressBookPresenter(IAddressBookView view) {
        super(view);
        model = new AddressBookModel();
    }

    public void team_user_list(boolean isShowLoading) {
        // The page size is fixed at 10 per request.
        model.team_user_list(view.getPage(), 10, view.getKeyword(), new Observer<List<UserListBean>>() {

            @Override
            public void OnSuccess(List<UserListBean> response, String msg) {
                view.onSucceed(response);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                // Failures go to the view's onFailMsg, which also handles a failed later page.
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
                // Loading is hidden only here; the failure callbacks in this observer do not call
                // highLoading.
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String msg) {
                view.onFailMsg(msg);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // With isShowLoading false, the request still registers and runs, but the view's
                // state is not switched to loading.
                if (isShowLoading)
                    view.showStateLoading();
            }
        });
    }
}
