/*
 * Loads one page of the cargo owner's orders of a given type. The view supplies the type and page
 * number, MyCargoOrderModel sends the request, and the Observer passes the list back to the view.
 * Failures switch the view to its error state, and completion switches it to the content state.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.interfaces.model.IMyCargoOrderModel;
import tom.chemabanguser.interfaces.view.IMyCargoOrderView;
import tom.chemabanguser.model.MyCargoOrderModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class MyCargoOrderPresenter extends BasePresenter<IMyCargoOrderView>{

    private IMyCargoOrderModel model;

    public MyCargoOrderPresenter(IMyCargoOrderView view){
        super(view);
        model = new MyCargoOrderModel();
    }

    /**
     * 货主订单列表
     */
    public void my_order_list(final boolean isShowLoading){
        // The page size is fixed at 10 orders per request.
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
                // The subscription is always registered. The full-screen loading state is shown
                // only when the caller passes true.
                if(isShowLoading) {
                    view.showStateLoading();
                }
            }
        });
    }

}
