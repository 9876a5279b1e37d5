package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.ReceiverBean;
import tom.chemabanguser.interfaces.model.IReceiverModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model for searching receivers through OrderService. Results come back one page at a time.
 */
public class ReceiverModel implements IReceiverModel {
    @Override
    public void initData() {

    }

    /**
     * Arguments go in the order nickname, companyId, page, count. The three ints are easy to swap
     * by mistake without any compile error.
     */
    @Override
    public void receiver_search(String nickname, int companyId, int page, int count, Observer observer) {
        Observable<ResponseEntity<List<ReceiverBean>>> observable =
                RetrofitManager.getSingleton().OrderService()
                        .receiver_search(nickname, companyId, page, count);
        // The request is made on IO and delivered on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
