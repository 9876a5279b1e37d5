/*
 * Route screen for one order that exposes its BaiduMap, start and end LatLng and route point list,
 * and receives the route data plus loading, content and error states.
 */
package tom.chemabanguser.interfaces.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

import tom.chemabanguser.bean.OnRouteBean;

public interface IOnRouteView extends IBaseView {

    int order_id();

    void order_route(OnRouteBean data);

    LatLng endLatLng();

    LatLng startLatLng();

    BaiduMap getBaiduMap();

    List<OnRouteBean.RouteBean> getRouteBeans();

    void showStateLoading();

    void showStateContent();

    void showStateError();
}
