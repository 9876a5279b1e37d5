/*
 * Fetches the video data for the view's order id. It moves the view's page state to loading on
 * subscribe, to content on completion, and to error when either failure callback fires.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.VideoBean;
import tom.chemabanguser.interfaces.model.IVideoModel;
import tom.chemabanguser.interfaces.view.IVideoView;
import tom.chemabanguser.model.VideoModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class VideoPresenter extends BasePresenter<IVideoView> {
    private IVideoModel model = new VideoModel();

    public VideoPresenter(IVideoView view) {
        super(view);
    }

    public void order_video() {
        // Progress is shown through page states instead of a dialog, so a failure leaves the error
        // state on screen.
        model.order_video(view.order_id(), new Observer<VideoBean>() {
            @Override
            public void OnSuccess(VideoBean o, String sMsg) {
                view.onSucceed(o);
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
            public void OnFailMessage(String sMsg) {
                view.onFailMsg(sMsg);
                view.showStateError();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showStateLoading();
            }
        });
    }
}
