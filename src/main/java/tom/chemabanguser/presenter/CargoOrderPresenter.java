/*
 * Loads a page of cargo orders for the view's type and page, ten per page, and passes the list to
 * the view. The Observer moves the view through its loading, content and error states, and
 * registers the subscription when it starts.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.interfaces.model.ICargoOrderModel;
import tom.chemabanguser.interfaces.view.ICargoOrderView;
import tom.chemabanguser.model.CargoOrderModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

/*
 *货源订单列表
 */
public class CargoOrderPresenter extends BasePresenter<ICargoOrderView> {

    private ICargoOrderModel model = new CargoOrderModel();


    public CargoOrderPresenter(ICargoOrderView v) {
        super(v);
    }

    /**
     * Function:订单列表
     */
    public void order_list(final boolean isShowLoading) {
        // type selects which order list is fetched, and the page size is fixed at 10.
        model.order_list(view.type(), view.page(), 10, new Observer<List<MyCargoOrderBean>>() {

            @Override
            public void OnSuccess(List<MyCargoOrderBean> orderBeanList, String message) {
                view.order_list(orderBeanList);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.showStateError();
            }

            @Override
            public void OnCompleted() {
                // Completion switches to the content state whatever the list size. The error state
                // is set only by the two failure callbacks.
                view.showStateContent();
            }

            @Override
            public void OnFailMessage(String msg) {
                view.onFailMsg(msg);
                view.showStateError();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // With isShowLoading false the subscription is still registered, but the view's
                // state is left as it is until completion or failure.
                if (isShowLoading) {
                    view.showStateLoading();
                }
            }
        });
    }


}
