/*
 * Handles three requests for a single order, each using the view's order_id: load the detail,
 * confirm receipt, and submit a score. The detail load drives the page state (loading, content,
 * error). Receipt and scoring use a loading dialog that is hidden on completion or failure. The
 * score result is delivered through the full response entity rather than OnSuccess.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.OrderListDetailBean;
import tom.chemabanguser.interfaces.model.IOrderListDetailModel;
import tom.chemabanguser.interfaces.view.IOrderListDetailView;
import tom.chemabanguser.model.OrderListDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class OrderListDetailPresenter extends BasePresenter<IOrderListDetailView> {
    private IOrderListDetailModel model = new OrderListDetailModel();

    public OrderListDetailPresenter(IOrderListDetailView iOrderListDetailView) {
        super(iOrderListDetailView);
    }

    public void order_list_detail() {
        // Here an order id of 0 means no order; the request is skipped and a generic error is
        // shown.
        if (view.order_id() == 0) {
            view.onFailMsg("未知错误");
            return;
        }
        model.order_list_detail(view.order_id(), new Observer<OrderListDetailBean>() {
            @Override
            public void OnSuccess(OrderListDetailBean o, String message) {
                view.onSucceed(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.showStateError();

            }

            @Override
            public void OnCompleted() {
                // Content is shown on completion, after onSucceed has filled the view.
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
     * Sends without checking the order id. On success the view is told it signed, and the server
     * message is shown through onFailMsg.
     */
    public void order_receive() {
        model.order_receive(view.order_id(), new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                view.sign_succeed();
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

    /**
     * A type of -1 means no score was chosen: nothing is sent and no message is shown.
     */
    public void score() {
        if (view.getType() != -1) {
            model.get_score(view.order_id(), view.getType(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {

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

                // Only hides loading; no failure text is shown here.
                @Override
                public void OnFailMessage(String message) {
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                }

                @Override
                protected void getAllData(ResponseEntity t) {
                    view.scoreResult(t.getCode(),t.getMessage());
                }
            });
        }

    }
}
