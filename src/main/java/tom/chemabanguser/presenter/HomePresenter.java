/*
 * Loads home-screen data from HomeModel and passes the HomeBean to the view. The caller chooses
 * whether the loading indicator appears, so the same call can run quietly. The fail, fail-message
 * and completed callbacks all end the view's refresh state.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.HomeBean;
import tom.chemabanguser.interfaces.model.IHomeModel;
import tom.chemabanguser.interfaces.view.IHomeView;
import tom.chemabanguser.model.HomeModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class HomePresenter extends BasePresenter<IHomeView>{

    private IHomeModel model = new HomeModel();

    public HomePresenter(IHomeView view) {
        super(view);
    }

    /**
     * isShowLoading gates only showLoading(); highLoading() is still called in OnCompleted either
     * way.
     */
    public void home(boolean isShowLoading){
        model.home(new Observer<HomeBean>() {
            @Override
            public void OnSuccess(HomeBean o, String message) {
                view.home(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.finishRefresh();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
                view.finishRefresh();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.finishRefresh();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                if (isShowLoading)
                    view.showLoading();
            }
        });
    }
}
