/*
 * Fetches detail records by id through the client service, using two endpoints that both yield a
 * ClientDetailBean. Each call subscribes the caller's observer at once, runs the request on the IO
 * scheduler and delivers callbacks on the Android main thread. The class holds no state.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.ClientDetailBean;
import tom.chemabanguser.interfaces.model.IClientDetailModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class ClientDetailModel implements IClientDetailModel {
    @Override
    public void initData() {

    }

    @Override
    public void client_detail(int id, Observer observer) {
        Observable<ResponseEntity<ClientDetailBean>> o = RetrofitManager.getSingleton().ClientService().client_detail(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void receiving_company(int id, Observer observer) {
        // This has the same payload type as client_detail, so one observer can serve both
        // endpoints.
        Observable<ResponseEntity<ClientDetailBean>> o = RetrofitManager.getSingleton().ClientService().receiving_company_detail(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
