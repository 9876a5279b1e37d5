/*
 * Loads one cargo order's detail by the view's order_id and passes it to the view. The Observer
 * registers the subscription and shows the loading state at the start. It switches to the content
 * state on completion and to the error state on either failure callback.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.CargoOrderDetailBean;
import tom.chemabanguser.interfaces.model.ICargoOrderDetailModel;
import tom.chemabanguser.interfaces.view.ICargoOrderDetailView;
import tom.chemabanguser.model.CargoOrderDetailModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class CargoOrderDetailPresenter extends BasePresenter<ICargoOrderDetailView> {

    private ICargoOrderDetailModel model = new CargoOrderDetailModel();

    public CargoOrderDetailPresenter(ICargoOrderDetailView v) {
        super(v);
    }

    /**
     * Function:订单详情
     */
    public void order_detail() {

        // order_id is read from the view at call time, so the view must already hold it before
        // order_detail runs.
        model.cargo_order_detail(view.order_id(), new Observer<CargoOrderDetailBean>() {
            @Override
            public void OnSuccess(CargoOrderDetailBean o, String message) {
                view.order_detail(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.showStateError();
            }

            @Override
            public void OnCompleted() {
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
                // The loading state is shown unconditionally, unlike the list presenters, which
                // take an isShowLoading flag.
                view.showStateLoading();
            }
        });
    }
}
