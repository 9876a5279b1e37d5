/*
 * Loads the detail of the order whose id the view returns and passes it to onSucceed. An id of 0
 * counts as unset and sends no request.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.WaitContractOrderDetailBean;
import tom.chemabanguser.interfaces.model.IWaitContractOrderDetailModel;
import tom.chemabanguser.interfaces.view.IWaitContractOrderDetailView;
import tom.chemabanguser.model.WaitContractOrderDetailModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class WaitContractOrderDetailPresenter extends BasePresenter<IWaitContractOrderDetailView> {
private IWaitContractOrderDetailModel model=new WaitContractOrderDetailModel();
    public WaitContractOrderDetailPresenter(IWaitContractOrderDetailView view) {
        super(view);
    }

    public void order_detail() {
        // Returns silently: no message and no loading state is shown for id 0.
        if (view.getId() == 0) {
            return;
        }
        model.order_detail(view.getId(), new Observer<WaitContractOrderDetailBean>() {
            @Override
            public void OnSuccess(WaitContractOrderDetailBean o, String sMsg) {
                view.onSucceed(o);
            }

            // Failures go to the view, which shows its retry state.
            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String sMsg) {
                view.onFailMsg(sMsg);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // Loading is shown as a page state, while completion calls highLoading and both
                // failure callbacks call only onFailMsg.
                view.showStateLoading();
            }
        });
    }
}
