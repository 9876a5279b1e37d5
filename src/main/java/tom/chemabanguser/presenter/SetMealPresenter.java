/*
 * Loads the available packages and starts payment for the selected one through Alipay or WeChat
 * Pay. The payment methods first check the selected id held by the view, then ask the model for a
 * payment bean that is handed to the view. All three requests show loading when the subscription
 * is registered and hide it on completion or failure. Each skips the view call when the returned
 * bean is null.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.AlipayBean;
import tom.chemabanguser.bean.SetMealBean;
import tom.chemabanguser.bean.WechatPayBean;
import tom.chemabanguser.interfaces.model.ISetMealModel;
import tom.chemabanguser.interfaces.view.ISetMealView;
import tom.chemabanguser.model.SetMealModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class SetMealPresenter extends BasePresenter<ISetMealView> {
    private ISetMealModel model;

    public SetMealPresenter(ISetMealView view) {
        super(view);
        model = new SetMealModel();
    }

    public void package_list() {
        // Only the list request sends the login token; the payment requests send just the package
        // id.
        model.package_list(LoginHelper.getToken(), new Observer<SetMealBean>() {
            @Override
            public void OnSuccess(SetMealBean o, String message) {
                // A null bean skips onSuccess and reports nothing.
                if (o != null) {
                    view.onSuccess(o);
                }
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
                view.showLoading();
            }
        });
    }

    public void ali_pay() {
        // -1 means no package is selected, so a fixed prompt is shown and no request is made.
        if (view.getId() == -1) {
            view.onFailMsg("请选择套餐");
        } else {
            // The id is sent as a string, so 12 becomes "12".
            model.alipay(String.valueOf(view.getId()), new Observer<AlipayBean>() {
                @Override
                public void OnSuccess(AlipayBean o, String message) {
                    // Only a non-null bean reaches view.alipay.
                    if (o != null) {
                        view.alipay(o);
                    }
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
                    view.showLoading();
                }
            });
        }
    }

    public void wechat_pay() {
        // Same selection check as ali_pay, with the same prompt for -1.
        if (view.getId() == -1) {
            view.onFailMsg("请选择套餐");
        } else {
            model.wechat_pay(String.valueOf(view.getId()), new Observer<WechatPayBean>() {
                @Override
                public void OnSuccess(WechatPayBean o, String message) {
                    if (o != null) {
                        // As with Alipay, a null WeChat bean is ignored, and loading is cleared
                        // only by OnCompleted or a failure callback.
                        view.wechatPay(o);
                    }
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    // Here the message is shown before loading is hidden; OnFailMessage below does
                    // the reverse.
                    view.onFailMsg(e.message);
                    view.highLoading();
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
                    view.showLoading();
                }
            });
        }

    }
}
