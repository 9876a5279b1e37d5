/*
 * Drives a product detail screen. One method loads the detail for the view's gid through the model
 * and hands it to the view. The other adds that item to the purchase cart with the view's quantity
 * and supplier company id. Each request passes an Observer whose callbacks set the view's loading
 * and error states, and registers the subscription with the base presenter as soon as it starts.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.CargoHallDetailBean;
import tom.chemabanguser.interfaces.model.ICargoHallDetailModel;
import tom.chemabanguser.interfaces.view.ICargoHallDetailView;
import tom.chemabanguser.model.CargoHallDetailModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class CargoHallDetailPresenter extends BasePresenter<ICargoHallDetailView> {

    private ICargoHallDetailModel model = new CargoHallDetailModel();

    public CargoHallDetailPresenter(ICargoHallDetailView v) {
        super(v);
    }

    /**
     * Function:货源大厅详情
     */
    public void cargo_hall_detail() {
        // A gid of -1 is taken to mean no item. The request is skipped and only a message is
        // shown, so no loading state is entered.
        if (view.gid() == -1) {
            view.onFailMsg("货源为空");
        } else {
            // The same view.gid() value is read again here as the request key. The view must
            // return the same id on both calls.
            model.cargo_hall_detail(view.gid(), new Observer<CargoHallDetailBean>() {
                @Override
                public void OnSuccess(CargoHallDetailBean o, String message) {
                    view.cargo_hall_detail(o);
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    view.onFailMsg(e.message);
                    view.showStateError();
                }

                @Override
                public void OnCompleted() {
                    // On completion only the loading state is cleared; the detail itself is
                    // already handed over in OnSuccess.
                    view.highStateLoading();
                }

                @Override
                public void OnFailMessage(String msg) {
                    view.onFailMsg(msg);
                    view.showStateError();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showStateLoading();
                }
            });

        }
    }

    /**
     * Function:添加商品到采购车
     */
    public void cart_add() {
        model.cart_add(view.gid(), view.num(), view.supplier_company_id(), new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                // add_succeed is called before the message is shown, so the view can react to the
                // added item first.
                view.add_succeed();
                // The server's success message is shown through the same onFailMsg toast path used
                // for errors.
                view.onFailMsg(message);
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
            public void OnFailMessage(String msg) {
                view.onFailMsg(msg);
                view.highLoading();
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Registering first lets the base presenter dispose of this request; the loading
                // dialog is then shown until a completion or failure callback hides it.
                register(d);
                view.showLoading();
            }
        });
    }
}
