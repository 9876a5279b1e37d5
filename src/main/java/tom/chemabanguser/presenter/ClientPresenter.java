/*
 * Loads one page of clients that match the view's keyword and passes the list to view.client_list.
 * The page number comes from the view, and the page size is fixed at 10.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.ClientBean;
import tom.chemabanguser.interfaces.model.IClientModel;
import tom.chemabanguser.interfaces.view.IClientView;
import tom.chemabanguser.model.ClientModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class ClientPresenter extends BasePresenter<IClientView> {

    private IClientModel model = new ClientModel();

    public ClientPresenter(IClientView view) {
        super(view);
    }

    public void client_list(final boolean isShowDialog) {
        // The page size of 10 is hardcoded here. The view supplies the keyword and the page
        // number.
        model.client_list(view.getKeyword(), view.getPage(), 10,
                new Observer<List<ClientBean>>() {
                    @Override
                    public void OnDisposable(Disposable d) {
                        register(d);
                        // isShowDialog only controls whether loading is shown. highLoading is
                        // still called on completion and on both failures, whether or not loading
                        // was shown.
                        if (isShowDialog) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void OnSuccess(List<ClientBean> o, String message) {
                        view.client_list(o);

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
                });
    }
}
