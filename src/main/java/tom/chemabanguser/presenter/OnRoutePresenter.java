/*
 * Drives an order's route screen: it fetches the order's route data through the model and hands it
 * to the view, then draws that data on the Baidu map. get_order_route loads the data.
 * draw_baidu_line reads the start point, end point and route points back from the view, clears the
 * map, adds one marker per point and starts an asynchronous driving search. That search's result
 * arrives in the listener, which overlays the first route line and shows the content state. One
 * RoutePlanSearch instance is reused by every draw, and clean() destroys it.
 */
package tom.chemabanguser.presenter;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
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

import tom.chemabanguser.R;
import tom.chemabanguser.bean.OnRouteBean;
import tom.chemabanguser.interfaces.model.IOnRouteModel;
import tom.chemabanguser.interfaces.view.IOnRouteView;
import tom.chemabanguser.model.OnRouteModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.weight.baidu.DrivingRouteOverlay;
import tom.chemabanguser.weight.baidu.MyDrivingRouteOverlay;

public class OnRoutePresenter extends BasePresenter<IOnRouteView> {
    /**
     * Created once per presenter and shared by every draw_baidu_line call; clean() releases it.
     */
    private RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
    /**
     * Only the driving callback does any work, because drivingSearch is the only search this
     * presenter starts.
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
            // A null result or any error code reports the not-found message first; the checks
            // below then decide whether to stop or to draw.
            if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {  //抱歉，未找到结果
                view.onFailMsg("抱歉，未找到结果");
            }
            if (drivingRouteResult == null) {
                return;
            }

            // Ambiguous start, end or waypoint address: the message above is already shown, so
            // nothing is drawn.
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有歧义
                return;
            }
            if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // This callback runs after an asynchronous search, so the view is checked again
                // before it is touched.
                if (view != null) {
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(view.getBaiduMap());
                    // Only the first route line is drawn; get(0) throws if a successful result
                    // carries no lines.
                    overlay.setData(drivingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    // Called after addToMap so the camera fits the route that was just drawn.
                    overlay.zoomToSpan();
                    view.showStateContent();
                }
            } else {
                // Error codes other than the ambiguous-address case land here, so the user sees
                // both the earlier failure message and this toast.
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


    private IOnRouteModel model = new OnRouteModel();

    /**
     * An order_id of -1 means no order, and no request is sent. On success the bean goes to
     * view.order_route; both failure paths replace loading with the error state.
     */
    public void get_order_route() {
        if (view.order_id() == -1) {
            view.onFailMsg("订单为空!");
            return;
        }
        model.get_order_route(view.order_id(), new Observer<OnRouteBean>() {
            @Override
            public void OnSuccess(OnRouteBean o, String message) {
                view.order_route(o);

            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.showStateError();
            }

            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.showStateError();
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Keeps the subscription with the base presenter and switches to the loading state
                // before any result arrives.
                register(d);
                view.showStateLoading();
            }
        });
    }

    public OnRoutePresenter(IOnRouteView iOnRouteView) {
        super(iOnRouteView);
    }

    /**
     * Requires both start and end points from the view; if the map is null, nothing is drawn and
     * no message is shown.
     */
    public void draw_baidu_line() {
        if (view.startLatLng() == null || view.endLatLng() == null) {
            view.onFailMsg("路线规划失败!");
            return;
        }
        if (view.getBaiduMap() != null) {
            // Clearing first removes earlier markers and route overlays, so repeated calls do not
            // stack drawings.
            view.getBaiduMap().clear();
            // One descriptor is shared by all markers.
            BitmapDescriptor bitmap=BitmapDescriptorFactory.fromResource(R.drawable.icon_baidu_point);
            // Each route point gets a marker; an empty list draws none, but the driving route is
            // still requested.
            for (OnRouteBean.RouteBean bean:view.getRouteBeans()){
                LatLng  point = new LatLng(bean.getLat(), bean.getLng());
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                view.getBaiduMap().addOverlay(option);
            }



            // 设置路线监听
            routePlanSearch.setOnGetRoutePlanResultListener(listener);
            // 构建起点和终点
            PlanNode stNode = PlanNode.withLocation(view.startLatLng());
            PlanNode enNode = PlanNode.withLocation(view.endLatLng());

            // 设置车辆起始和结束地点
            // 执行异步查询--异步操作在OnGetRoutePlanResultListener接口监听中
            routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
        }
    }

    /**
     * Destroys the shared search instance that draw_baidu_line uses.
     */
    public void clean() {
        routePlanSearch.destroy();
    }
}
