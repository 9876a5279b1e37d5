/*
 * Drives the screen for a single cargo order: one request loads the order's detail, and two others
 * accept or refuse the order. All three read the order id from the view. The detail load uses the
 * view's state screens (loading, error, content), while accept and refuse use a loading dialog.
 * Each subscription is registered with the base presenter when it starts.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.MyCargoOrderDetailBean;
import tom.chemabanguser.interfaces.model.IMyCargoOrderDetailModel;
import tom.chemabanguser.interfaces.view.IMyCargoOrderDetailView;
import tom.chemabanguser.model.MyCargoOrderDetailModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class MyCargoOrderDetailPresenter extends BasePresenter<IMyCargoOrderDetailView>{


    private IMyCargoOrderDetailModel model;

    public MyCargoOrderDetailPresenter(IMyCargoOrderDetailView view){
        super(view);
        model = new MyCargoOrderDetailModel();
    }

    public void order_detail() {
        // Success hands the bean to the view, and completion then switches to the content state.
        model.order_detail(view.order_id(), new Observer<MyCargoOrderDetailBean>() {
            @Override
            public void OnSuccess(MyCargoOrderDetailBean o, String message) {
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
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.showStateError();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showStateLoading();
            }
        });
    }

    /**
     * 拒绝接单
     */
    public void order_refuse(){

        // Refusal and acceptance differ only in the model call and in the flag passed to
        // onSucceed.
        model.order_refuse(view.order_id(), new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                // The server's message is shown through onFailMsg, and onSucceed(false) then tells
                // the view that the order was refused.
                view.onFailMsg(message);
                view.onSucceed(false);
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
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }
        });

    }


    /**
     * 接单
     */
    public void order_receive() {

        model.order_receive(view.order_id(), new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                view.onFailMsg(message);
                // Here onSucceed(true) tells the view that the order was accepted.
                view.onSucceed(true);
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
                register(d);
                view.showLoading();
            }
        });
    }
}
