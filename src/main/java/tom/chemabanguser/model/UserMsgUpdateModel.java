/*
 * Updates the user's head value and nickname through MyService and passes the untyped response to
 * the caller's observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.IUserMsgUpdateModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class UserMsgUpdateModel implements IUserMsgUpdateModel {
    @Override
    public void initData() {
    }

    @Override
    public void user_msg_update(String head, String nickname, Observer observer) {
        // Both strings go out unchanged in head, nickname order. This method does not check for
        // empty values.
        Observable<ResponseEntity<Object>> user_msg_update =
                RetrofitManager.getSingleton()
                        .MyService()
                        .user_msg_update(head, nickname);

        // Results and errors reach the observer on the main thread.
        user_msg_update.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

}
