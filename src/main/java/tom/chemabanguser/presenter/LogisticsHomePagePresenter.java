/*
 * Loads one logistics company's detail for a screen. The view supplies the company id, a
 * LogisticsHomePageModel sends the request, and an anonymous Observer passes each outcome back to
 * the view. When the subscription starts, it is registered with the base presenter and the view
 * shows its state-loading screen.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.LogisticsDetailBean;
import tom.chemabanguser.interfaces.model.ILogisticsHomePageModel;
import tom.chemabanguser.interfaces.view.ILogisticsHomePageView;
import tom.chemabanguser.model.LogisticsHomePageModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class LogisticsHomePagePresenter extends BasePresenter<ILogisticsHomePageView> {

    private ILogisticsHomePageModel model;

    public LogisticsHomePagePresenter(ILogisticsHomePageView view){
        super(view);
        model = new LogisticsHomePageModel();
    }


    /**
     * 根据物流公司id获取物流公司详细信息
     */
    public void logistics_company_detail(){
        // An id of -1 is rejected with a fixed failure message, and no request is sent. The id is
        // read again below when the request is built.
        if(view.getId()==-1){
            view.onFailMsg("获取详情失败");
        }else{
            model.logistics_detail(view.getId(), new Observer<LogisticsDetailBean>() {
                @Override
                public void OnSuccess(LogisticsDetailBean o, String message) {
                    view.onSucceed(o);
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    view.onFailMsg(e.message);
                }

                @Override
                public void OnCompleted() {
                    // Only this completion callback hides the loading indicator. The two failure
                    // callbacks only show a message.
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.onFailMsg(message);
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showStateLoading();
                }
            });
        }
    }
}
