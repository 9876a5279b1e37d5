/*
 * Fetches one page of package orders, ten per page, for the page number the view reports, and
 * gives the list to view.onSuccess. Loading is shown on subscribe only when asked. It is hidden on
 * completion and, in both failure callbacks, before the message is shown.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.SetMealOrderListBean;
import tom.chemabanguser.interfaces.model.ISetMealOrderModel;
import tom.chemabanguser.interfaces.view.ISetMealOrderView;
import tom.chemabanguser.model.SetMealOrderModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class SetMealOrderPresenter extends BasePresenter<ISetMealOrderView> {
    private ISetMealOrderModel model;

    public SetMealOrderPresenter(ISetMealOrderView view) {
        super(view);
        model = new SetMealOrderModel();
    }

    public void package_order_list(final boolean isShowLoading) {
        // The model gets only the page and the fixed size of 10, with no token.
        model.packageing_list(view.getPage(), 10, new Observer<List<SetMealOrderListBean>>() {
            @Override
            public void OnSuccess(List<SetMealOrderListBean> o, String message) {
                // The list is passed on without a null check.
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
                view.highLoading();
                view.onFailMsg(message);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // False subscribes without showing loading.
                if (isShowLoading) {
                    view.showLoading();
                }
            }
        });
    }
}
