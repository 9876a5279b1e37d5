/*
 * Manages a list of goods: it loads a page of ten by keyword, changes an item's on-sale state, and
 * deletes an item, all using values read from the view. Each request passes an Observer that
 * registers the subscription and shows loading at the start, then hides loading on completion or
 * failure. The two change requests show the server message and then call onSucceed on success, so
 * the view can refresh itself. The inputs are taken from the view when each call is made, not
 * stored in the presenter.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.CargoManagerBean;
import tom.chemabanguser.interfaces.model.ICargoManagerModel;
import tom.chemabanguser.interfaces.view.ICargoManagerView;
import tom.chemabanguser.model.CargoManagerModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

/**
 * 商品管理
 */
public class CargoManagerPresenter extends BasePresenter<ICargoManagerView> {

    private ICargoManagerModel model = new CargoManagerModel();

    public CargoManagerPresenter(ICargoManagerView v) {
        super(v);
    }

    /**
     * Function:商品列表
     */
    public void cargo_list(boolean isShowLoading) {
        // The page size is fixed at 10; page and keyword come from the view.
        model.cargo_list(view.page(), 10, view.keyword(), new Observer<List<CargoManagerBean>>() {
            @Override
            public void OnSuccess(List<CargoManagerBean> o, String message) {
                view.cargo_list(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.highLoading();
            }

            @Override
            public void OnCompleted() {
                // Only the loading indicator is hidden on completion; the list is delivered
                // earlier through OnSuccess.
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
                if (isShowLoading) {
                    view.showLoading();
                }
            }
        });
    }

    /**
     * Function:商品上下架
     */
    public void cargo_is_sell() {
        // view.is_sell() supplies the state to send. The presenter passes it through unchanged and
        // does not flip it itself.
        model.cargo_is_sell(view.id(), view.is_sell(), new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                // The server message is shown before onSucceed, through the same onFailMsg used
                // for errors.
                view.onFailMsg(message);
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

    /**
     * Function:删除商品
     */
    public void delete() {
        // Delete uses only view.id() and has no confirmation step here, so any prompt has to
        // happen in the view before delete is called.
        model.cargo_delete(view.id(), new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                view.onFailMsg(message);
                view.onSucceed();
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
}
