/*
 * Searches companies by the text the view holds and lets the user apply to one. Both actions go
 * through FindCompanyModel with an Observer whose callbacks register the subscription, show
 * loading at subscribe time and hide it on completion or failure. Results and messages are passed
 * back to the view.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.CompanyListBean;
import tom.chemabanguser.interfaces.model.IFindCompanyModel;
import tom.chemabanguser.interfaces.view.IFindCompanyView;
import tom.chemabanguser.model.FindCompanyModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class FindCompanyPresenter extends BasePresenter<IFindCompanyView>{

    private IFindCompanyModel model = new FindCompanyModel();

    public FindCompanyPresenter(IFindCompanyView view) {
        super(view);
    }

    public void company_search(){
        // TextUtils.isEmpty is true for null as well as "", so a missing query stops here with a
        // prompt, before any request or loading indicator.
        if (TextUtils.isEmpty(view.getContent())){
            view.onFailMsg("请输入搜索内容");
            return;
        }
        // Pages hold 10 entries, and the page number is read from the view, so paging state lives
        // there and not in this presenter.
        model.company_search(view.getContent(), view.getPage(), 10, new Observer<List<CompanyListBean>>() {
            @Override
            public void OnSuccess(List<CompanyListBean> o, String message) {
                view.onSuccess(o);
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
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }
        });
    }

    /**
     * company_id goes to the model as given, and the server's success message is forwarded to
     * applyForSuccess().
     */
    public void company_apply(String company_id){
        model.company_apply(company_id, new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                // A successful application stores code -16 through LoginHelper, the same code
                // LoginPresenter stores when a login response carries -16.
                LoginHelper.saveCode(-16);
                view.applyForSuccess(message);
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
