/*
 * Asks the order service for a score by id and type and hands the untyped response to the caller's
 * observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.interfaces.model.IScoreModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class ScoreModel implements IScoreModel {
    @Override
    public void initData() {

    }

    @Override
    public void get_score(int id,int type, Observer observer) {

        // The Java method get_score calls the service's getScore. Both ints go in id, type order
        // with no range check.
        Observable<ResponseEntity<Object>> observable = RetrofitManager.getSingleton().OrderService()
                .getScore(id,type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
