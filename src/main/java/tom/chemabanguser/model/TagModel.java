/*
 * Loads the tag list for an int type through the order service and delivers a TagBean list to the
 * caller's observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.TagBean;
import tom.chemabanguser.interfaces.model.ITagModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * 订单标签
 */
public class TagModel implements ITagModel {
    @Override
    public void initData() {

    }

    @Override
    public void tagList(int type, Observer observer) {

        // The type is forwarded unchanged as the argument to tag_list. This method does not check
        // its range.
        Observable<ResponseEntity<List<TagBean>>> observable =
                RetrofitManager.getSingleton().OrderService()
                        .tag_list(type);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }
}
