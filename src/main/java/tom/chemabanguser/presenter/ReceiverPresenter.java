/*
 * Runs a paged receiver search from the view's nickname, id and page, and hands the resulting list
 * to the view. A loading state is shown on subscribe only when the caller asks for it. It is
 * hidden only in OnCompleted, while the failure callbacks just pass their message on.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.ReceiverBean;
import tom.chemabanguser.interfaces.model.IReceiverModel;
import tom.chemabanguser.interfaces.view.IReceiverView;
import tom.chemabanguser.model.ReceiverModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class ReceiverPresenter extends BasePresenter<IReceiverView> {
    private IReceiverModel model;

    public ReceiverPresenter(IReceiverView view) {
        super(view);
        model = new ReceiverModel();
    }

    public void search_receiver(final boolean isShowLoading) {
        // An id of -1 marks no usable id, so the search stops with a fixed error message and no
        // model call.
        if (view.getId()==-1){
            view.onFailMsg("未知错误");
            return;
        }
        // The fourth argument is the fixed page size of 10.
        model.receiver_search(view.getNickName(),view.getId(),view.getPage(),10, new Observer<List<ReceiverBean>>() {
            @Override
            public void OnSuccess(List<ReceiverBean> o, String message) {
                view.onSucceed(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // Passing false subscribes without showing the state loading view.
                if (isShowLoading) {
                    view.showStateLoading();
                }
            }
        });
    }
}
