/*
 * Fetches one page of the senders and receivers that belong to a logistics provider. The view
 * supplies the provider id, a nickname filter and the page number. LogisticsReceiverModel sends
 * them as a string map, and the Observer hands the resulting list back to the view. The caller
 * chooses whether the start of the request shows the state-loading screen, which suits a first
 * load as opposed to a pull-to-refresh or next page.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tom.chemabanguser.bean.ReceiverBean;
import tom.chemabanguser.interfaces.model.ILogisticsReceiverModel;
import tom.chemabanguser.interfaces.view.ILogisticsReceiverView;
import tom.chemabanguser.model.LogisticsReceiverModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class LogisticsReceiverPresenter extends BasePresenter<ILogisticsReceiverView>{

    private ILogisticsReceiverModel model;

    public LogisticsReceiverPresenter(ILogisticsReceiverView view){
        super(view);
        model = new LogisticsReceiverModel();
    }


    /**
     * 获取物流商下的收发人列表
     */
    public void logistics_receiver_list(final boolean isShowLoading){
        // A provider id of -1 stops the call with a fixed failure message, so no request is made.
        if(view.getId()==-1){
            view.onFailMsg("未知错误");
        }else{
            // Every value goes into the map as a String. The id and page are converted with
            // String.valueOf.
            Map<String , String> map = new HashMap<>();
            map.put("nickname",view.getNickName());
            map.put("id",String.valueOf(view.getId()));
            map.put("page",String.valueOf(view.getPage()));
            // The page size is fixed at 10 records. For example, page 2 asks for the second block
            // of ten.
            map.put("count",String.valueOf(10));
            model.logistics_receiver(map, new Observer<List<ReceiverBean>>() {
                @Override
                public void OnSuccess(List<ReceiverBean> o, String message) {
                    view.onSuccess(o);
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
                    // The subscription is always registered. The full-screen loading state appears
                    // only when the caller asked for it.
                    if(isShowLoading) {
                        view.showStateLoading();
                    }
                }
            });
        }
    }
}
