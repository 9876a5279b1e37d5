/*
 * Sends a piece of feedback text through MyService and passes the untyped response to the caller's
 * observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.ISuggestModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class SuggestModel implements ISuggestModel {
    @Override
    public void initData() {

    }

    @Override
    public void suggest(String content, Observer observer) {


        // The content is forwarded as given, and empty text is not rejected here.
        Observable<ResponseEntity<Object>> suggest = RetrofitManager.getSingleton().MyService()
                .suggest(content);

        // Success and any error both reach the observer on the main thread.
        suggest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }
}
