/*
 * Loads the bill list for one order, identified by the view's order_id, and hands it to the view.
 * Loading shows on subscription and is hidden by completion or either failure callback.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.BillsBean;
import tom.chemabanguser.interfaces.model.ISignOrderBillModel;
import tom.chemabanguser.interfaces.view.ISignOrderBillView;
import tom.chemabanguser.model.SignOrderBillModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class SignOrderBillPresenter extends BasePresenter<ISignOrderBillView> {

    private ISignOrderBillModel model;

    public SignOrderBillPresenter(ISignOrderBillView view) {
        super(view);
        model = new SignOrderBillModel();
    }

    public void order_bill_sign() {
        model.order_bill_sign(view.order_id(), new Observer<List<BillsBean>>() {
            @Override
            public void OnSuccess(List<BillsBean> o, String message) {
                // The list goes to the view as received; the accompanying message is not shown.
                view.order_bill_sign(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                // Hides loading here as well as in OnCompleted, so a failed request does not leave
                // the indicator showing.
                view.highLoading();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.highLoading();
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Passes the subscription to the inherited register and shows loading while the
                // request runs.
                register(d);
                view.showLoading();
            }
        });
    }


}
