/*
 * Loads the abnormal reports filed for one order and hands them to the view. abnormal_report_list
 * rejects an order_id of -1 with a message instead of calling the model. Otherwise it shows
 * loading on subscribe, passes the list to the view on success and hides loading on completion.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.AbnormalReportListBean;
import tom.chemabanguser.interfaces.model.IAbnormalReportListModel;
import tom.chemabanguser.interfaces.view.IAbnormalReportListView;
import tom.chemabanguser.model.AbnormalReportListModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class AbnormalReportPresenter extends BasePresenter<IAbnormalReportListView> {
    private IAbnormalReportListModel model;
    public AbnormalReportPresenter(IAbnormalReportListView view) {
        super(view);
        model = new AbnormalReportListModel();
    }

    public void abnormal_report_list(){
        if(view.order_id()==-1){
            view.onFailMsg("订单为空!");
        }else{
            model.abnormal_report_list(view.order_id(), new Observer<List<AbnormalReportListBean>>() {
                @Override
                public void OnSuccess(List<AbnormalReportListBean> o, String message) {
                    view.abnormal_report_list(o);
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                    view.onFailMsg(responseThrowable.message);
                }

                @Override
                public void OnCompleted() {
                    // highLoading runs only from OnCompleted; the two failure callbacks show the
                    // message alone.
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.onFailMsg(message);
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    // The loading indicator is shown on every call; there is no isShowLoading flag
                    // here.
                    view.showLoading();
                }
            });
        }
    }
}
