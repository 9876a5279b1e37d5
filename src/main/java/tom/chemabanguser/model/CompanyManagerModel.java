/*
 * Wraps two company-service calls: one sends updated logo, poster and introduction values, and the
 * other fetches a list of CompanyMobileListBean entries for a token. Neither returns a result
 * directly. Results reach the observer later, on the Android main thread, after the request runs
 * on the IO scheduler.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.CompanyMobileListBean;
import tom.chemabanguser.interfaces.model.ICompanyManagerModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class CompanyManagerModel implements ICompanyManagerModel {
    @Override
    public void initData() {

    }

    @Override
    public void company_msg_update(String logo, String poster, String introduction, Observer observer) {
        // The payload type is Object, so no typed data comes back from this call.
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().CompanyService().company_msg_update(logo,poster,introduction);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void company_mobile_list(String token, Observer observer) {
        Observable<ResponseEntity<List<CompanyMobileListBean>>> o = RetrofitManager.getSingleton().CompanyService().company_mobile_list(token);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
