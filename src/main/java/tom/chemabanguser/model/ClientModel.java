/*
 * Requests one page of client records filtered by a keyword and passes the list to the given
 * observer, with the network work on the IO scheduler and the callbacks on the Android main
 * thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.ClientBean;
import tom.chemabanguser.interfaces.model.IClientModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class ClientModel implements IClientModel {
    @Override
    public void initData() {

    }

    @Override
    public void client_list(String keyword, int page, int pageSize, Observer observer) {
        // All three arguments are forwarded unchanged, and no check is made on page or pageSize
        // here.
        Observable<ResponseEntity<List<ClientBean>>> o = RetrofitManager.getSingleton().ClientService()
                .client_list(keyword, page, pageSize);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
