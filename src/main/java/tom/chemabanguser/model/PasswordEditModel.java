/*
 * Submits a password change through MyService, sending the old password and the new one typed
 * twice, and hands the untyped response to the observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.IPasswordEditModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class PasswordEditModel implements IPasswordEditModel {
    @Override
    public void initData() {

    }

    @Override
    public void password_edit(String old_password, String new_password, String new_password_again, Observer observer) {
        // The old, new and repeated new passwords are forwarded unchanged. This method does not
        // compare the two new values or check for empty ones.
        Observable<ResponseEntity<Object>> observable = RetrofitManager.getSingleton().MyService().password_edit(
                old_password,
                new_password,
                new_password_again
        );
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
