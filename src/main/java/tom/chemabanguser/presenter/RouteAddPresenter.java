/*
 * Submits a new route built from the start and end the view reports. Input checks run in order,
 * start before end, so only the first missing value is reported. The model request starts only
 * when both are present. Loading is shown on subscribe and hidden by completion or by either
 * failure callback.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.interfaces.model.IRouteAddModel;
import tom.chemabanguser.interfaces.view.IRouteAddView;
import tom.chemabanguser.model.RouteAddModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class RouteAddPresenter extends BasePresenter<IRouteAddView> {
    private IRouteAddModel model;

    public RouteAddPresenter(IRouteAddView view) {
        super(view);
        model = new RouteAddModel();
    }

    public void route_add() {
        // An empty or null start is checked first, so when both are missing only the start prompt
        // appears.
        if (TextUtils.isEmpty(view.getStart())) {
            view.onFailMsg("请选择出发地");
        } else if (TextUtils.isEmpty(view.getEnd())) {
            view.onFailMsg("请选择目的地");
        } else {
            // Raw Observer: the success payload is ignored, and only the call to onSucceed
            // matters.
            model.route_add(view.getStart(), view.getEnd(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    view.onSucceed();
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    // Loading is hidden here and in OnFailMessage too, not only in OnCompleted.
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
}
