/*
 * Wraps three order-service calls about an abnormal report: loading its detail by report id,
 * paging its comments, and posting a comment. Each call builds an Observable from the
 * RetrofitManager singleton, subscribes on the IO scheduler, observes on the main thread and hands
 * results to the caller's Observer. Nothing is cached or shared between calls, so this class
 * imposes no call order.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.AbnormalCommmentBean;
import tom.chemabanguser.bean.AbnormalReportDetailBean;
import tom.chemabanguser.interfaces.model.IAbnormalReportDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class AbnormalReportDetailModel implements IAbnormalReportDetailModel {
    @Override
    public void initData() {

    }

    @Override
    public void abnormal_report_detail(int reportId, Observer observer) {
        Observable<ResponseEntity<AbnormalReportDetailBean>> observable = RetrofitManager.
                getSingleton().
                OrderService().
                abnormal_report_detail(reportId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void abnormal_comment_list(int transacationsId, int page, int count, Observer observer) {
        Observable<ResponseEntity<List<AbnormalCommmentBean>>> observable = RetrofitManager.getSingleton()
                .OrderService()
                .abnormal_comment_list(transacationsId, page, count);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void abnormal_comment_add(int transacationsId, String conteng, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.getSingleton()
                .OrderService()
                .abnormal_comment_add(transacationsId, conteng);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
