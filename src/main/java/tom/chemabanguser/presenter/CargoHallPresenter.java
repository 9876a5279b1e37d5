/*
 * Loads the goods hall: a paged list, ten items per page, filtered by the view's keyword and
 * classify_id, plus the classification list for that classify_id. Each request passes an Observer
 * that forwards the result to the view and hides the loading indicator on completion or on either
 * failure path. The list request also ends the view's refresh on every one of those outcomes.
 * Subscriptions are handed to register when they start.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoHallListBean;
import tom.chemabanguser.interfaces.model.ICargoHallModel;
import tom.chemabanguser.interfaces.view.ICargoHallView;
import tom.chemabanguser.model.CargoHallModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

/**
 * Function:货源大厅
 */
public class CargoHallPresenter extends BasePresenter<ICargoHallView> {

    private ICargoHallModel model = new CargoHallModel();

    public CargoHallPresenter(ICargoHallView v) {
        super(v);
    }

    /**
     * Function:货源列表
     */
    public void cargo_hall_list(final boolean isShowLoading) {
        // The page size is fixed at 10, while page, keyword and classify_id are read from the view
        // at the moment of the call.
        model.cargoHallList(view.page(), 10, view.keyword(), view.classify_id(), new Observer<List<CargoHallListBean>>() {
            @Override
            public void OnSuccess(List<CargoHallListBean> o, String message) {
                view.cargo_hall_list(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.highLoading();
                // finishRefresh is called on failure as well as on completion, so the refresh ends
                // whatever the outcome.
                view.finishRefresh();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
                view.finishRefresh();
            }

            @Override
            public void OnFailMessage(String msg) {
                view.highLoading();
                view.onFailMsg(msg);
                view.finishRefresh();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // When isShowLoading is false the subscription is still registered; only the
                // loading indicator is skipped.
                if (isShowLoading) {
                    view.showLoading();
                }
            }
        });
    }

    /**
     * Function:分类列表
     */

    public void cargo_classify_list() {
        // The classification list is requested with the same classify_id that filters the goods
        // list.
        model.cargoClassifyList(view.classify_id(), new Observer<List<CargoClassifyBean>>() {
            @Override
            public void OnSuccess(List<CargoClassifyBean> o, String message) {
                view.classifyList(o);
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
                // The classification request always shows the loading indicator, since it takes no
                // flag.
                view.showLoading();
            }
        });
    }
}
