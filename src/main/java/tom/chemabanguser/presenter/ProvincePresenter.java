/*
 * Loads district lists for the id the view supplies, in two variants, get_district and
 * get_district_route, that differ only in which model call they make. Each method checks the id
 * first, then subscribes through the model with an Observer whose callbacks drive the view.
 * OnDisposable registers the subscription and shows loading, OnSuccess delivers the list, and
 * OnCompleted or a failure callback hides loading.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.ProvinceBean;
import tom.chemabanguser.interfaces.view.IProvinceView;
import tom.chemabanguser.model.ProvinceModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class ProvincePresenter extends BasePresenter<IProvinceView> {
    /**
     * Created in the constructor, so it is set from the moment the presenter exists.
     */
    private ProvinceModel model;

    public ProvincePresenter(IProvinceView view) {
        super(view);
        model = new ProvinceModel();
    }

    public void get_district() {
        // An empty or null id stops the request before any model call and reports a fixed message
        // instead.
        if (TextUtils.isEmpty(view.getId())) {
            view.onFailMsg("id==null");
            return;
        }
        model.get_district(view.getId(), new Observer<List<ProvinceBean>>() {
            @Override
            public void OnSuccess(List<ProvinceBean> o, String message) {
                // A null list skips onSuccess, and no failure is reported for it.
                if (o != null) {
                    view.onSuccess(o);
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                // Failure paths hide loading themselves rather than leaving it to OnCompleted
                // alone.
                view.highLoading();
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String message) {
                view.highLoading();
                view.onFailMsg(message);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // register hands the subscription to BasePresenter before the loading indicator
                // appears.
                register(d);
                view.showLoading();
            }
        });

    }

    /**
     * Same flow and id check as get_district, but it asks the model's route variant for the
     * districts.
     */
    public void get_district_route() {
        if (TextUtils.isEmpty(view.getId())) {
            view.onFailMsg("id==null");
            return;
        }
        model.get_district_route(view.getId(), new Observer<List<ProvinceBean>>() {
            @Override
            public void OnSuccess(List<ProvinceBean> o, String message) {
                if (o != null) {
                    view.onSuccess(o);
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.highLoading();
                view.onFailMsg(e.message);
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String message) {
                view.highLoading();
                view.onFailMsg(message);
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }
        });
    }
}
