/*
 * Handles user checks through the team manager service: listing check entries page by page,
 * listing auth groups, and approving or refusing a user. Each method builds one request,
 * subscribes it on IO with delivery on the main thread, and keeps nothing afterwards.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.AuthGroupBean;
import tom.chemabanguser.bean.UserCheckBean;
import tom.chemabanguser.interfaces.model.IUserCheckModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class UserCheckModel implements IUserCheckModel {
    @Override
    public void initData() {

    }

    @Override
    public void user_check_list(int page, int count, Observer observer) {
        // Page and count go in that order with no range check.
        Observable<ResponseEntity<List<UserCheckBean>>> observable =
                RetrofitManager.getSingleton().TeamManagerService()
                        .user_check_list(page, count);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void auth_group_list(String token, Observer observer) {

        // This is the only method of the four that takes a token argument.
        Observable<ResponseEntity<List<AuthGroupBean>>> observable =
                RetrofitManager.getSingleton().TeamManagerService()
                        .auth_group_list(token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    @Override
    public void user_check_pass(int id, int group_id, Observer observer) {
        // Approval sends the user id together with a group id, while refusal sends only the user
        // id. Both return an untyped body.
        Observable<ResponseEntity<Object>> observable =
                RetrofitManager.getSingleton().TeamManagerService()
                        .user_check_pass(id, group_id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void user_check_refuse(int user_id, Observer observer) {
        // A refusal carries no group, so no auth group is needed before this call.
        Observable<ResponseEntity<Object>> observable =
                RetrofitManager.getSingleton().TeamManagerService()
                        .user_check_refuse(user_id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }
}
