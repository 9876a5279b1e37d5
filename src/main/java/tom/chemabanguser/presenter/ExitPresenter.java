/*
 * Logs the user out: logout() sends the stored token through the exit model, and the Observer
 * callbacks drive the view's loading indicator and outcome. The subscription is handed to
 * register() from BasePresenter as soon as it exists, and loading shows from that point until
 * completion or failure.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.interfaces.model.IExitModel;
import tom.chemabanguser.interfaces.view.IExitView;
import tom.chemabanguser.model.ExitModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class ExitPresenter extends BasePresenter<IExitView> {

    private IExitModel model = new ExitModel();

    public ExitPresenter(IExitView view) {
        super(view);
    }

    public void logout(){
        model.exit(LoginHelper.getToken(), new Observer() {
            @Override
            public void OnSuccess(Object o, String message) {
                // The local token is cleared only after the server confirms the exit; on either
                // failure path it is kept, so the app still holds the login.
                LoginHelper.cleanToken();
                view.exit();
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
