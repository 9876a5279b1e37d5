/*
 * Searches companies by the name the view reports, ten per page, and passes the result list to the
 * view. The caller decides whether subscribing shows the state loading view. OnCompleted hides it,
 * while both failure callbacks only forward their message.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.ClientBean;
import tom.chemabanguser.interfaces.model.ISelectCompanyModel;
import tom.chemabanguser.interfaces.view.ISelectCompanyView;
import tom.chemabanguser.model.SelectCompanyModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class SelectCompanyPresenter extends BasePresenter<ISelectCompanyView> {
    private ISelectCompanyModel model;

    public SelectCompanyPresenter(ISelectCompanyView view) {
        super(view);
        model = new SelectCompanyModel();
    }

    public void company_search(final boolean isShowDialog) {
        // No check is made on the name, so an empty name is sent as it is, along with the page and
        // the fixed size of 10.
        model.company_search(view.company_name(), view.getPage(), 10, new Observer<List<ClientBean>>() {
            @Override
            public void OnSuccess(List<ClientBean> o, String message) {
                view.onSucceed(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                // Failures go to the view, whose onFailMsg shows the retry state over the loading one.
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // With false, the search subscribes without changing the visible loading state.
                if (isShowDialog) {
                    view.showStateLoading();
                }
            }
        });
    }
}
