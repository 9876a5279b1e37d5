/*
 * Fetches the video data for one order by its int id through the order service and hands the
 * VideoBean to the observer.
 */
package tom.chemabanguser.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tom.chemabanguser.bean.VideoBean;
import tom.chemabanguser.interfaces.model.IVideoModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class VideoModel implements IVideoModel {
    @Override
    public void initData() {

    }

    @Override
    public void order_video(int id, Observer observer) {

        // Unlike the list calls in this package, the response holds a single VideoBean rather than
        // a list.
        Observable<ResponseEntity<VideoBean>> observable =
                RetrofitManager.getSingleton().OrderService()
                        .order_video(id);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
