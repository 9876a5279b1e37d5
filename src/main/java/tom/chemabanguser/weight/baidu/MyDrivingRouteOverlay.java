/*
 * Gives the route overlay its look: the same point drawable for the start and end markers, and a
 * fixed opaque blue for the line.
 */
package tom.chemabanguser.weight.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import tom.chemabanguser.R;

/**
 * 应用的驾车路线样式：起终点用路线点图标，线为蓝色。
 */
public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

    public MyDrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        // The factory is asked afresh on every call.
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_baidu_point);
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_baidu_point);
    }

    @Override
    public int getLineColor() {
        // ARGB with alpha FF, so the line is fully opaque.
        return 0xFF3A8BFF;
    }
}
