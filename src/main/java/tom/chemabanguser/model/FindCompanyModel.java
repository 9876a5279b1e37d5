/*
 * Searches companies by name with paging and submits an application to join a chosen company, both
 * through the login service. Each method subscribes the observer immediately and returns, and
 * results arrive later on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.CompanyListBean;
import tom.chemabanguser.interfaces.model.IFindCompanyModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class FindCompanyModel implements IFindCompanyModel {
    @Override
    public void initData() {

    }

    @Override
    public void company_search(String name,int page,int count,Observer observer) {
        // The name, page and count are passed through unchanged, so an empty name is sent as it
        // is.
        Observable<ResponseEntity<List<CompanyListBean>>> o = RetrofitManager.getSingleton().LoginService()
                .company_search(name,page,count);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void company_apply(String companyID, Observer observer) {
        // The company id is a String here, unlike the int ids taken by the detail methods.
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().LoginService().company_apply(companyID);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }
}
