/*
 * Presenter for the add/edit cargo screen. It checks the view's form values, then sends add or
 * edit requests through AddEditCargoModel, loads one cargo's details and a category list, and
 * uploads images to Qiniu storage. Each request passes an Observer whose OnDisposable registers
 * the subscription with the base class and shows loading. Its fail, fail-message and completed
 * callbacks hide loading again. Form values are read from the view each time they are needed and
 * are not stored here. Image upload does not use an Observer and hides loading itself on both
 * outcomes.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONObject;

import tom.chemabanguser.App;
import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoDetailBean;
import tom.chemabanguser.interfaces.model.IAddEditCargoModel;
import tom.chemabanguser.interfaces.view.IAddEditCargoView;
import tom.chemabanguser.model.AddEditCargoModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

public class AddEditCargoPresenter extends BasePresenter<IAddEditCargoView> {
    /**
     * Created once in the constructor and shared by every request; apart from what the base class
     * holds, the presenter keeps no other state.
     */
    private IAddEditCargoModel model;

    public AddEditCargoPresenter(IAddEditCargoView view) {
        super(view);
        model = new AddEditCargoModel();
    }

    /**
     * Checks fields in a fixed order: main picture, name, price, category, SKU JSON, then detail
     * pages. Only the first missing field's message is shown, and nothing is sent. A category id
     * of 0 counts as not chosen, and detail_page() must be both non-null and non-empty. When all
     * checks pass, the same getters are read again to build the request.
     */
    public void cargo_add() {
        if (TextUtils.isEmpty(view.cargo_pic()))
            view.onFailMsg("请上传主图!");
        else if (TextUtils.isEmpty(view.cargo_name()))
            view.onFailMsg("请输入名称!");
        else if (TextUtils.isEmpty(view.price()))
            view.onFailMsg("请输入市场价!");
        else if (view.cid() == 0)
            view.onFailMsg("请选择分类!");
        else if (TextUtils.isEmpty(view.skuJson()))
            view.onFailMsg("请上传参数!");
        else if (view.detail_page() == null || view.detail_page().isEmpty())
            view.onFailMsg("请上传图文详情");
        else
            model.cargo_add(view.cargo_name(), view.cargo_pic(), view.cid(), view.price(), view.detail_page(), view.skuJson(), new Observer() {

                // The server's message is shown through onFailMsg before onSucceed; loading is not
                // hidden here but in OnCompleted.
                @Override
                public void OnSuccess(Object response, String msg) {
                    view.onFailMsg(msg);
                    view.onSucceed();
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    // This path hides loading too, so the spinner does not depend on OnCompleted
                    // being reached after an error.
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
                    // Registering the Disposable lets detattch or unSubscribe cancel the request;
                    // loading shows as soon as the subscription starts.
                    register(d);
                    view.showLoading();
                }
            });
    }


    public void cargo_edit() {
        // Edit checks a shorter list in a different order: category, price, name, SKU JSON.
        // Picture and detail pages are not required, so they may reach the model empty or null.
        if (view.cid() == 0)
            view.onFailMsg("请选择分类!");
        else if (TextUtils.isEmpty(view.price()))
            view.onFailMsg("请输入市场价!");
        else if (TextUtils.isEmpty(view.cargo_name()))
            view.onFailMsg("请输入名称!");
        else if (TextUtils.isEmpty(view.skuJson()))
            view.onFailMsg("请上传参数!");
        else {
            // Unlike add, this sends view.id() to name the cargo being edited.
            model.cargo_edit(view.id(), view.cargo_name(), view.cargo_pic(), view.cid(), view.price(), view.detail_page(), view.skuJson(), new Observer() {
                @Override
                public void OnSuccess(Object response, String msg) {
                    view.onFailMsg(msg);
                    view.onSucceed();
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
                public void OnFailMessage(String msg) {
                    view.onFailMsg(msg);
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

    public void cargo_detail() {
        // Uses the view's page-state calls instead of the loading dialog: loading while
        // subscribed, error on either failure callback, and content on completion. OnSuccess only
        // hands the bean over.
        model.cargo_detail(view.id(), new Observer<CargoDetailBean>() {

            @Override
            public void OnSuccess(CargoDetailBean response, String msg) {
                view.cargo_detail(response);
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
                view.showStateLoading();
            }
        });
    }

    public void cargo_classify_list() {
        // Loads the categories for view.classify_id() and passes the list to classifyList
        // unchanged.
        model.cargoClassifyList(view.classify_id(), new Observer<List<CargoClassifyBean>>() {

            @Override
            public void OnSuccess(List<CargoClassifyBean> response, String msg) {
                view.classifyList(response);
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
                register(d);
                view.showLoading();
            }
        });
    }

    public void upImg(String path) {
        // Loading is shown before the upload starts, and each outcome below hides it.
        view.showLoading();
        try {
            // The object key is a hash of the current time in whole seconds joined to the path,
            // plus .jpg. For path /sdcard/a.jpg at second 1700, the hashed string is
            // 1700/sdcard/a.jpg, because the division runs before the string join. The same path
            // uploaded twice within one second gets the same key. The trailing null passes no
            // upload options.
            App.initQiniu()
                    .put(path, Utils.md5(System.currentTimeMillis() / 1000 + path) + ".jpg", LoginHelper.getQn_token(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // On success only the key is handed to the view; the response
                                    // JSON is not read.
                                    if (info.isOK()) {
                                        view.upImgSucceed(key);
                                        view.highLoading();
                                    } else {
                                        ToastUtils.showShort("上传图片失败!");
                                        view.highLoading();
                                    }
                                }
                            }
                            , null
                    );
        } catch (Exception e) {
            // Catches exceptions thrown while setting up the upload, such as from initQiniu, the
            // hash or the token lookup, and reports them the same way as a failed upload.
            view.highLoading();
            ToastUtils.showShort("上传图片失败!");
            e.printStackTrace();
        }
    }
}
