/*
 * Lists notices page by page and deletes a notice by id, both through the service returned by
 * MyService(). Each call returns immediately, and its result reaches the observer on the Android
 * main thread after the request runs on the IO scheduler.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tom.chemabanguser.bean.MessageBean;
import tom.chemabanguser.interfaces.model.IMessageModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

/**
 * Model层:
 */
public class MessageModel implements IMessageModel {
    @Override
    public void initData() {

    }

    @Override
    public void message_list(int page, int pageSize, Observer observer) {
        Observable<ResponseEntity<List<MessageBean>>> o = RetrofitManager.getSingleton()
                .MyService().notice_list(page,pageSize);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void notice_delete(int id, Observer observer) {
        // Deletion returns only an Object-typed payload, and nothing here reloads the list
        // afterward.
        Observable<ResponseEntity<Object>> o = RetrofitManager.getSingleton().MyService().notice_delete(id);
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
