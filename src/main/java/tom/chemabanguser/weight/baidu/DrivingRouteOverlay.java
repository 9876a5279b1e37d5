/*
 * Draws a driving route on a Baidu map. setData flattens a route line into one point list: its
 * start, then each step's way points in order, then its end. addToMap adds one polyline and two
 * markers, and zoomToSpan fits the view to the same points. setData has to run before either of
 * the other two, since both read what it stores.
 */
package tom.chemabanguser.weight.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 在百度地图上画一条驾车路线：沿途各段连成折线，起点、终点各放一个标记。标记图标和线的样式由子类给出。
 */
public abstract class DrivingRouteOverlay {
    protected BaiduMap mBaiduMap;
    private List<LatLng> points = new ArrayList<>();
    private LatLng start;
    private LatLng end;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public abstract BitmapDescriptor getStartMarker();

    public abstract BitmapDescriptor getTerminalMarker();

    public abstract int getLineColor();

    public void setData(DrivingRouteLine line) {
        // Clearing lets one overlay take a new route, but overlays it already added stay on the
        // map. Calling addToMap again adds new ones alongside them.
        points.clear();
        start = line.getStarting().getLocation();
        end = line.getTerminal().getLocation();
        points.add(start);
        for (DrivingRouteLine.DrivingStep step : line.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        points.add(end);
    }

    public void addToMap() {
        // The width of 10 is fixed here; the line color and marker icons come from the subclass.
        mBaiduMap.addOverlay(new PolylineOptions().points(points).color(getLineColor()).width(10));
        mBaiduMap.addOverlay(new MarkerOptions().position(start).icon(getStartMarker()));
        mBaiduMap.addOverlay(new MarkerOptions().position(end).icon(getTerminalMarker()));
    }

    /**
     * 缩放地图，使整条路线都在视野内
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds cover every way point, not only the two ends, so a route that bends away from
        // the straight line still fits in view.
        for (LatLng point : points) builder.include(point);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
