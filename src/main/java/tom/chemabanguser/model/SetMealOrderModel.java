/*
 * Pages through package orders using a page number and a page size, and passes the
 * SetMealOrderListBean list to the caller's observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.SetMealOrderListBean;
import tom.chemabanguser.interfaces.model.ISetMealOrderModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class SetMealOrderModel implements ISetMealOrderModel {
    @Override
    public void initData() {

    }

    @Override
    public void packageing_list(int page, int count, Observer observer) {
        // The method is named packageing_list but calls package_order_list. Page and count are
        // forwarded in that order with no range check, so zero or negative values reach the
        // service unchanged.
        Observable<ResponseEntity<List<SetMealOrderListBean>>> observable =
                RetrofitManager.getSingleton().CompanyService()
                        .package_order_list(page, count);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
