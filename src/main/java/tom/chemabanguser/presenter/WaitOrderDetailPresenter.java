/*
 * Backs the pending-order detail screen: it loads the order, cancels or republishes it through the
 * model, and draws a driving route between two points on the view's Baidu map. The network calls
 * report through the view and register their Disposable. Route drawing is asynchronous:
 * draw_baidu_line clears the map and starts a search, and the listener field later draws the first
 * returned route. The search object lives as long as the presenter and is released only by clean.
 */
package tom.chemabanguser.presenter;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import tom.chemabanguser.bean.RepublishBean;
import tom.chemabanguser.bean.WaitOrderDetailBean;
import tom.chemabanguser.interfaces.model.IWaitOrderDetailModel;
import tom.chemabanguser.interfaces.view.IWaitOrderDetailView;
import tom.chemabanguser.model.WaitOrderDetailModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.weight.baidu.MyDrivingRouteOverlay;

public class WaitOrderDetailPresenter extends BasePresenter<IWaitOrderDetailView> {
    private IWaitOrderDetailModel model=new WaitOrderDetailModel();
    //线路规划
    private RoutePlanSearch routePlanSearch= RoutePlanSearch.newInstance();
    /**
     * Receives the results of searches started by draw_baidu_line. Only driving results are
     * handled, because drivingSearch is the only search started here.
     */
    private OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            // A null result or any error code other than NO_ERROR stops here with a fixed
            // not-found message before anything is drawn.
            if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                view.onFailMsg("抱歉，未找到结果");
                return;
            }
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有岐义
                view.onFailMsg("抱歉，未找到结果");
            } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (view != null) {
                    // The overlay draws only the first route line returned, fits the map to it,
                    // and then ends the page loading state through highStateLoading.
                    MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(view.getBaiduMap());
                    overlay.setData(drivingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    view.highStateLoading();
                }
            }else {
                ToastUtils.showShort("没有找到");
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };
    public WaitOrderDetailPresenter(IWaitOrderDetailView view) {
        super(view);
    }

    public void waiting_order_detail() {
        // Loads the order detail for the view's id and hands it to getData. The page shows a
        // loading state on subscribe and the error state on either failure.
        model.order_waiting_detail(view.getId(), new Observer<WaitOrderDetailBean>() {
            @Override
            public void OnSuccess(WaitOrderDetailBean o, String sMsg) {
                view.getData(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.showStateError();
            }

            // Does nothing, so the end of the request itself causes no state change here.
            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnFailMessage(String sMsg) {
                view.onFailMsg(sMsg);
                view.showStateError();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showStateLoading();
            }
        });
    }

    /**
     * Cancels the current order. On success the server message is shown before cancel, and the
     * dialog is hidden on completion or failure.
     */
    public void order_cancel() {
        model.order_cancel(view.getId(), new Observer() {
            @Override
            public void OnSuccess(Object o, String sMsg) {
                view.onFailMsg(sMsg);
                view.cancel();
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.highLoading();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String sMsg) {
                view.onFailMsg(sMsg);
                view.highLoading();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }
        });
    }

    /**
     * Republishes the current order, showing the server message and then passing the returned
     * RepublishBean to republish.
     */
    public void order_republish() {
        model.order_republish(view.getId(), new Observer<RepublishBean>() {
            @Override
            public void OnSuccess(RepublishBean o, String sMsg) {
                view.onFailMsg(sMsg);
                view.republish(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.highLoading();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String sMsg) {
                view.onFailMsg(sMsg);
                view.highLoading();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }
        });
    }
    /**
     * Needs both a start and an end point: a missing one fails with a message, while a missing map
     * makes the call a silent no-op.
     */
    public void draw_baidu_line(){
        if (view.startLatLng()==null||view.endLatLng()==null){
            view.onFailMsg("路线规划失败!");
            return;
        }
        if (view.getBaiduMap()!=null){
            // Clearing first removes every overlay, including any earlier route, so repeated calls
            // show only the newest one.
            view.getBaiduMap().clear();
            // The same listener is set on every call, and the result arrives later through
            // onGetDrivingRouteResult rather than as a return value.
            routePlanSearch.setOnGetRoutePlanResultListener(listener);
            //创建起点（stNode）和终点（enNode）：
            PlanNode stNode = PlanNode.withLocation(view.startLatLng());
            PlanNode enNode = PlanNode.withLocation(view.endLatLng());
            //开始搜索
            routePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
        }

    }
    /**
     * Destroys the route search. routePlanSearch is never reassigned, so draw_baidu_line should
     * not be called after this.
     */
    public void clean(){
        routePlanSearch.destroy();
    }
}
