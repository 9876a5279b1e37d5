/*
 * Sends the user's feedback text after checking that it is neither empty nor null. On success it
 * shows the server's message and tells the view through onSucceed.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.interfaces.model.ISuggestModel;
import tom.chemabanguser.interfaces.view.ISuggestView;
import tom.chemabanguser.model.SuggestModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class SuggestPresenter extends BasePresenter<ISuggestView> {

    private ISuggestModel model;

    public SuggestPresenter(ISuggestView view) {
        super(view);
        model = new SuggestModel();
    }

    public void suggest() {
        if (TextUtils.isEmpty(view.content())) {
            view.onFailMsg("请输入内容!");
        } else {
            // content() is read again here, so the text sent is whatever the view holds at this
            // moment.
            model.suggest(view.content(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    // The server's reply is shown through the same message method used for errors,
                    // before onSucceed.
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
                public void OnFailMessage(String message) {
                    view.onFailMsg(message);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    // Loading appears on subscription and is hidden by OnCompleted or either
                    // failure callback.
                    register(d);
                    view.showLoading();
                }
            });
        }
    }
}
