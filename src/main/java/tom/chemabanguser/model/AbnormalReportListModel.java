/*
 * Loads the abnormal-report list for one id from the order service. The work runs on the IO
 * scheduler, and the result is delivered to the supplied Observer on the main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.AbnormalReportListBean;
import tom.chemabanguser.interfaces.model.IAbnormalReportListModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class AbnormalReportListModel implements IAbnormalReportListModel {
    @Override
    public void initData() {

    }

    @Override
    public void abnormal_report_list(int id, Observer observer) {
        Observable<ResponseEntity<List<AbnormalReportListBean>>> observable = RetrofitManager
                .getSingleton()
                .OrderService()
                .abnormal_report_list(id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
