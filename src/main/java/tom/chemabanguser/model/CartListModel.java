/*
 * Shopping-cart operations on the cargo service: loading the cart, changing an entry's quantity,
 * deleting entries and creating an order from a JSON body. Every method turns its arguments into
 * an Observable from the RetrofitManager singleton, subscribes on IO, observes on the main thread
 * and lets the caller's Observer handle success and errors. The class keeps no cart copy, so the
 * caller must call cart_list again to see changes.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.CartListBean;
import tom.chemabanguser.interfaces.model.ICartListModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class CartListModel implements ICartListModel {
    @Override
    public void initData() {

    }

    @Override
    public void cart_list(String token, Observer observer) {
        Observable<ResponseEntity<CartListBean>> observable = RetrofitManager.
                getSingleton().
                CargoService().
                cart_list(token);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cart_num_change(int gid, int num, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager
                .getSingleton()
                .CargoService()
                .cart_num_change(gid, num);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cart_delete(List<Integer> arr, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton().
                CargoService().
                cart_delete(arr);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void order_create(String json, Observer observer) {
        Observable<ResponseEntity<Object>> observable = RetrofitManager.
                getSingleton().
                CargoService().
                order_create(json);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
