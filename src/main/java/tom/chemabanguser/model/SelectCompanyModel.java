/*
 * Searches companies by name one page at a time through RetrofitManager.getSingleton(). The
 * request runs on the io pool and results arrive on the Android main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.ClientBean;
import tom.chemabanguser.interfaces.model.ISelectCompanyModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:按名称分页搜索公司
 */
public class SelectCompanyModel implements ISelectCompanyModel {

    @Override
    public void company_search(String name, int page, int count, Observer observer) {
        // page and count go to the service unchecked, so a zero or negative value is sent as is.
        Observable<ResponseEntity<List<ClientBean>>> o = RetrofitManager.getSingleton().OrderService()
                .company_search(name, page, count);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
