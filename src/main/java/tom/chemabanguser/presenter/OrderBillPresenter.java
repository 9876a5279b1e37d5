/*
 * Loads one page of order bills, ten per page, filtered by the view's keyword and start and end
 * times, and passes the list to view.onSucceed. The loading dialog appears only when isShowDialog
 * is true, but highLoading is called on completion and on both failure paths either way.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.OrderBillBean;
import tom.chemabanguser.interfaces.model.IOrderBillModel;
import tom.chemabanguser.interfaces.view.IOrderBillView;
import tom.chemabanguser.model.OrderBillModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class OrderBillPresenter extends BasePresenter<IOrderBillView> {

    private IOrderBillModel model = new OrderBillModel();

    public OrderBillPresenter(IOrderBillView iOrderBillView) {
        super(iOrderBillView);
    }

    public void order_bill_list(boolean isShowDialog) {
        // The page size is fixed at 10, and the page number comes from the view, so paging is
        // driven by the caller.
        model.order_bill_list(view.getPage(), 10, view.getKeyword(),view.start_time(),view.end_time(), new Observer<List<OrderBillBean>>() {
            @Override
            public void OnSuccess(List<OrderBillBean> o, String message) {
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
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.highLoading();

            }

            @Override
            public void OnDisposable(Disposable d) {
                // Registered so the base presenter holds the subscription; the dialog is optional
                // so quiet reloads can skip it.
                register(d);
                if (isShowDialog) {
                    view.showLoading();
                }


            }
        });
    }


}
