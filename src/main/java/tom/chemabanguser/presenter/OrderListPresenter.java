/*
 * Loads one page of orders of the view's type, ten per page, and passes the list to
 * view.onSucceed. Every outcome ends the pull-to-refresh, and completion also hides loading. The
 * state-loading screen appears only when the caller asks for it.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.OrderListBean;
import tom.chemabanguser.interfaces.model.IOrderListModel;
import tom.chemabanguser.interfaces.view.IOrderListView;
import tom.chemabanguser.model.OrderListModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class OrderListPresenter extends BasePresenter<IOrderListView> {
    private IOrderListModel model = new OrderListModel();
    public OrderListPresenter(IOrderListView iOrderListView) {
        super(iOrderListView);
    }
    public void order_list(boolean isShowLoading){
        // The page size is fixed at 10; type and page number are read from the view at call time.
        model.order_list(view.getType(), view.getPage(), 10, new Observer<List<OrderListBean>>() {
            @Override
            public void OnSuccess(List<OrderListBean> o, String message) {
                view.onSucceed(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.finishRefresh();
            }

            @Override
            public void OnCompleted() {
                // Completion both hides loading and ends the refresh, so the list stops spinning
                // once data has arrived.
                view.highLoading();
                view.finishRefresh();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.finishRefresh();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // Optional so that a refresh or next-page load can keep the current list on
                // screen.
                if (isShowLoading){
                    view.showStateLoading();
                }


            }
        });
    }
}
