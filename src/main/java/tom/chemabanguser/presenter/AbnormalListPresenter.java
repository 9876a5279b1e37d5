/*
 * Fetches one page of abnormal orders and reports the outcome through view callbacks. order_list
 * asks the model for the view's current page with a page size of 10. It shows the loading state at
 * subscribe time only when requested, and passes the list to onSucceed.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.OrderListBean;
import tom.chemabanguser.interfaces.model.IAbnormalListModel;
import tom.chemabanguser.interfaces.view.IAbnormalListView;
import tom.chemabanguser.model.AbnormalListModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class AbnormalListPresenter extends BasePresenter<IAbnormalListView> {
    private IAbnormalListModel model;

    public AbnormalListPresenter(IAbnormalListView view) {
        super(view);
        model = new AbnormalListModel();
    }

    //订单列表
    public void order_list(final boolean isShowLoading){
        // Every outcome ends pull-to-refresh via finishRefresh; only completion also calls
        // highLoading.
        model.abnormal_order_list(view.getPage(), 10, new Observer<List<OrderListBean>>() {
            @Override
            public void OnSuccess(List<OrderListBean> o, String message) {
                view.onSucceed(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                view.onFailMsg(responseThrowable.message);
                view.finishRefresh();
            }

            @Override
            public void OnCompleted() {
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
                // The subscription is handed to the inherited register before any loading state is
                // shown.
                register(d);
                if (isShowLoading) {
                    view.showStateLoading();
                }
            }
        });
    }
}
