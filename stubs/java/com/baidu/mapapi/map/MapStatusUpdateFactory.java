// Stand-in for the Baidu map SDK (not served here): makes MapStatusUpdates for BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    /** Centres on the box, zoomed so its longer side spans about the screen (zoom 3..21). */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        float zoom = (float) Math.max(3, Math.min(21, Math.log(360 / Math.max(span, 1e-6)) / Math.log(2)));
        return new MapStatusUpdate(bounds.getCenter(), zoom);
    }
}
