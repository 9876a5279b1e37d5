/*
 * Adds, edits and deletes mobile entries through the company service. All three calls return
 * ResponseEntity<Object>, run on the IO scheduler and report to the caller's Observer on the main
 * thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.IAddMobileModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class AddMobileModel implements IAddMobileModel {
    @Override
    public void initData() {

    }

    @Override
    public void mobile_add(String name, String mobile, String service, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton()
                .CompanyService()
                .mobile_add(name, mobile, service);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void mobile_edit(String name, String mobile, String service, String id, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton()
                .CompanyService()
                .mobile_edit(name, mobile, service, id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void mobile_delete(String id, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton()
                .CompanyService()
                .mobile_delete(id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
