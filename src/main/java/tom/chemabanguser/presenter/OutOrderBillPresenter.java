/*
 * Fetches the bill list for the view's order and passes it to view.bill_list. A loading dialog
 * appears on subscribe and is hidden on completion or on either kind of failure.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.BillsBean;
import tom.chemabanguser.interfaces.model.IOutOrderBillModel;
import tom.chemabanguser.interfaces.view.IOutOrderBillView;
import tom.chemabanguser.model.OutOrderBillModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class OutOrderBillPresenter extends BasePresenter<IOutOrderBillView> {
    private IOutOrderBillModel model = new OutOrderBillModel();

    public OutOrderBillPresenter(IOutOrderBillView iOutOrderBillView) {
        super(iOutOrderBillView);
    }

    public void order_bill() {
        // The order id is sent as the view reports it, with no check beforehand.
        model.order_bill(view.order_id(), new Observer<List<BillsBean>>() {
            @Override
            public void OnSuccess(List<BillsBean> o, String message) {
                view.bill_list(o);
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
                view.onFailMsg(message);
                view.highLoading();
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Registering ties the request to the base presenter before the dialog opens.
                register(d);
                view.showLoading();
            }
        });
    }
}
