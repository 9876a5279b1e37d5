/*
 * Loads a paged, keyword-filtered team user list as UserListBean items, running the request on IO
 * and delivering it on the main thread.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.UserListBean;
import tom.chemabanguser.interfaces.model.IAddressBookModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class AddressBookModel implements IAddressBookModel {
    @Override
    public void initData() {

    }

    @Override
    public void team_user_list(int page, int count, String keyword, Observer observer) {
        Observable<ResponseEntity<List<UserListBean>>> observable = RetrofitManager
                .getSingleton()
                .TeamManagerService()
                .team_user_list(page, count, keyword);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
