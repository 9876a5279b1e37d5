/*
 * Loads pages of pending orders of the kind the view returns from type(), 10 per page. It tells
 * the view to finish its pull-to-refresh on completion and on either failure.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.WaitOrderListBean;
import tom.chemabanguser.interfaces.model.IWaitOrderModel;
import tom.chemabanguser.interfaces.view.IWaitOrderView;
import tom.chemabanguser.model.WaitOrderModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class WaitOrderPresenter extends BasePresenter<IWaitOrderView> {
    private IWaitOrderModel model=new WaitOrderModel();
    public WaitOrderPresenter(IWaitOrderView view) {
        super(view);
    }
    public void wait_order_list(final boolean isShowLoading){
        // A type of 0 counts as unset. Nothing is requested and finishRefresh is not called, so a
        // refresh already running is not ended here.
        if (view.type()==0){
            return;
        }
        model.order_waiting_list(view.type(), view.page(), 10, new Observer<List<WaitOrderListBean>>() {
            @Override
            public void OnSuccess(List<WaitOrderListBean> o, String sMsg) {
                view.onSuccess(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.finishRefresh();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
                view.finishRefresh();
            }

            @Override
            public void OnFailMessage(String sMsg) {
                view.onFailMsg(sMsg);
                view.finishRefresh();
            }

            @Override
            public void OnDisposable(Disposable d) {
                // The page loading state appears only when isShowLoading is true. The failure
                // callbacks call only onFailMsg and finishRefresh, while completion also calls
                // highLoading.
                register(d);
                if (isShowLoading){
                    view.showStateLoading();
                }
            }
        });
    }
}
