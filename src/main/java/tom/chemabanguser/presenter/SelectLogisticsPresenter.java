/*
 * Searches logistics companies by type, name, and start and end province and city, one page of ten
 * at a time. The view's values are copied into a string map that the model sends, and the result
 * list goes to view.LogisticsList. Completion hides loading and finishes the refresh. Failures
 * finish the refresh and report the message.
 */
package tom.chemabanguser.presenter;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tom.chemabanguser.bean.LogisticsListBean;
import tom.chemabanguser.interfaces.model.ISelectLogisticsModel;
import tom.chemabanguser.interfaces.view.ISelectLogisticsView;
import tom.chemabanguser.model.SelectLogisticsModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class SelectLogisticsPresenter extends BasePresenter<ISelectLogisticsView> {
    private ISelectLogisticsModel model;

    public SelectLogisticsPresenter(ISelectLogisticsView view) {
        super(view);
        model = new SelectLogisticsModel();
    }

    public void logistics_company_search(final boolean isShowLoading) {
        // A type of -1 stops the search with a fixed error message, before the auth check runs.
        if (view.type() == -1) {
            view.onFailMsg("未知错误");
            return;
        }
        // The search only runs when the user's auth state is non-zero
        if (LoginHelper.getAuth() != 0) {
            // Reached only with non-zero auth; with auth 0 the method ends with no message to the
            // view. Every value goes in as a String, with numbers converted by String.valueOf, so
            // page 3 becomes "3".
            Map<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(view.type()));
            // company_name is put as given, and HashMap accepts a null value, so a null name is
            // not rejected here.
            map.put("company_name", view.company_name());
            map.put("start_province", String.valueOf(view.start_province()));
            map.put("start_city", String.valueOf(view.start_city()));
            map.put("end_province", String.valueOf(view.end_province()));
            map.put("end_city", String.valueOf(view.end_city()));
            map.put("page", String.valueOf(view.page()));
            map.put("count", String.valueOf(10));
            model.logistics_company_search(map, new Observer<List<LogisticsListBean>>() {
                @Override
                public void OnSuccess(List<LogisticsListBean> o, String message) {
                    view.LogisticsList(o);
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    // finishRefresh is called on both failure paths and on completion.
                    view.onFailMsg(e.message);
                    view.finishRefresh();
                }

                @Override
                public void OnCompleted() {
                    Log.e("lnr", "OnCompleted");
                    view.highLoading();
                    view.finishRefresh();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.onFailMsg(message);
                    view.finishRefresh();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    // False skips the state loading view, though completion still calls
                    // highLoading.
                    if (isShowLoading) {
                        view.showStateLoading();
                    }
                }
            });
        }
    }
}
