/*
 * Lists the user's saved routes and deletes one by the id the view holds. Both requests send the
 * token from LoginHelper and share the same view contract. Loading shows when the subscription is
 * registered, and completion or either failure callback hides it. Neither method validates
 * anything locally before calling the model.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.RouteListBean;
import tom.chemabanguser.interfaces.model.IRouteModel;
import tom.chemabanguser.interfaces.view.IRouteView;
import tom.chemabanguser.model.RouteModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class RoutePresenter extends BasePresenter<IRouteView> {
    private IRouteModel model;

    public RoutePresenter(IRouteView view) {
        super(view);
        model = new RouteModel();
    }

    public void route_list() {
        // The token is read at call time, so each request uses whatever LoginHelper holds at that
        // moment.
        model.route_list(LoginHelper.getToken(), new Observer<List<RouteListBean>>() {
            @Override
            public void OnSuccess(List<RouteListBean> o, String message) {
                // The list goes to the view without a null check.
                view.onSuccess(o);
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

    public void route_delete() {
        // The id is read from the view at call time, so the view must already hold the route to
        // delete when this is called.
        model.route_delete(LoginHelper.getToken(), view.getId(), new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                // The server's message is shown first, then onDelete notifies the view.
                view.onFailMsg(message);
                view.onDelete();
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
