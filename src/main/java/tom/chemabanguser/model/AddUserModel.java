/*
 * Team-user management through the team manager service: adding, editing and deleting users, and
 * listing auth groups. Each method gets an Observable from the RetrofitManager singleton,
 * schedules it on IO, observes on the main thread and forwards everything to the given Observer.
 * The class keeps no fields, so calls are independent.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.AuthGroupBean;
import tom.chemabanguser.interfaces.model.IAddUserModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class AddUserModel implements IAddUserModel {
    @Override
    public void initData() {

    }

    @Override
    public void user_add(int group_id, String nickName, String mobile, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.getSingleton()
                .TeamManagerService()
                .user_add(group_id, nickName, mobile);

        // The subscription is not kept, so this method gives the caller no handle to cancel the
        // request.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void user_edit(int group_id, int id, String nickName, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.getSingleton()
                .TeamManagerService()
                .user_edit(group_id, id, nickName);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void user_delete(int id, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.getSingleton()
                .TeamManagerService()
                .user_delete(id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void auth_group_list(String token, Observer observer) {
        Observable<ResponseEntity<List<AuthGroupBean>>> observable = RetrofitManager.getSingleton()
                .TeamManagerService()
                .auth_group_list(token);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
