/*
 * Loads the detail record for the id the view holds and passes it to view.client_detail. There are
 * two variants that call different model endpoints. Both start by rejecting an id of -1, show
 * loading when the request subscribes, and hide it on completion.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.ClientDetailBean;
import tom.chemabanguser.interfaces.model.IClientDetailModel;
import tom.chemabanguser.interfaces.view.IClientDetailView;
import tom.chemabanguser.model.ClientDetailModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class ClientDetailPresenter extends BasePresenter<IClientDetailView> {

    private IClientDetailModel model = new ClientDetailModel();

    public ClientDetailPresenter(IClientDetailView view) {
        super(view);
    }

    public void client_detail() {
        // An id of -1 shows the message "id==null" and stops. No loading is started, so there is
        // nothing to hide.
        if (view.getId() == -1) {
            view.onFailMsg("id==null");
            return;
        }

        // getId is read again here. The value is not cached from the check above.
        model.client_detail(view.getId(), new Observer<ClientDetailBean>() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }

            @Override
            public void OnSuccess(ClientDetailBean o, String message) {
                view.client_detail(o);

            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                // The view's onFailMsg ends the loading state with its retry view.
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
                // Only OnCompleted calls highLoading. The two failure callbacks pass just the
                // message to the view.
                view.highLoading();

            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);

            }

        });

    }

    /**
     * Follows the same flow as client_detail but calls receiving_company. Its result goes to the
     * same view method, so the view cannot tell which endpoint answered.
     */
    public void receiving_company_detail() {
        if (view.getId() == -1) {
            view.onFailMsg("id==null");
            return;
        }

        model.receiving_company(view.getId(), new Observer<ClientDetailBean>() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }

            @Override
            public void OnSuccess(ClientDetailBean o, String message) {
                view.client_detail(o);

            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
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

        });
    }
}
