/*
 * Drives a message inbox through two requests on a MessageModel: a paged list fetch and deletion
 * of a single notice. The list flow uses the view's state screens (loading, error, content) and
 * ends any pull-to-refresh on every outcome. The delete flow uses a loading dialog instead. Both
 * register their subscription with the base presenter as soon as it starts.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.MessageBean;
import tom.chemabanguser.interfaces.model.IMessageModel;
import tom.chemabanguser.interfaces.view.IMessageView;
import tom.chemabanguser.model.MessageModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class MessagePresenter extends BasePresenter<IMessageView> {

    private IMessageModel model ;

    public MessagePresenter(IMessageView view){
        super(view);
        model = new MessageModel();
    }


    /**
     * 获取消息列表
     */
    public void message_list(final boolean isShowLoading){
        // The page number comes from the view, and the page size is fixed at 10.
        model.message_list(view.page(), 10, new Observer<List<MessageBean>>() {
            @Override
            public void OnSuccess(List<MessageBean> o, String message) {
                view.message_list(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                // A failure shows the message, switches to the error state and stops the refresh
                // indicator. Without finishRefresh, the pull-to-refresh spinner would stay
                // visible.
                view.onFailMsg(e.message);
                view.showStateError();
                view.finishRefresh();
            }

            @Override
            public void OnCompleted() {
                // Completion switches to the content state and also stops the refresh indicator.
                view.showStateContent();
                view.finishRefresh();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.showStateError();
                view.finishRefresh();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                if(isShowLoading) {
                    view.showStateLoading();
                }
            }
        });
    }

    /**
     * 删除消息
     */
    public void notice_delete(){

        // A notice id of -1 is rejected with a fixed message before any request is made.
        if(view.notice_id()==-1){
            view.onFailMsg("删除失败!");
        }else{
            // The raw Observer type is used because this call has no result body to read. Success
            // only tells the view that the delete finished.
            model.notice_delete(view.notice_id(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    view.notice_delete_onsucceed();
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

}
