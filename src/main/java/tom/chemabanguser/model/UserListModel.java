/*
 * Searches team users by nickname with paging through the team manager service and delivers a
 * UserListBean list to the observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.UserListBean;
import tom.chemabanguser.interfaces.model.IUserListModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class UserListModel implements IUserListModel {
    @Override

    public void initData() {

    }

    @Override
    public void user_list(int page, int count, String nickname, Observer observer) {

        // The order is page, count, nickname, which is the reverse of receiver_search, where the
        // nickname comes first.
        Observable<ResponseEntity<List<UserListBean>>> observable =
                RetrofitManager.getSingleton().TeamManagerService()
                        .user_list(page, count, nickname);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
