// Stand-in for the Baidu map SDK (not served here): the map object. Nothing is drawn, so overlays and moves leave no trace.
package com.baidu.mapapi.map;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** Only the normal map exists here. */
    public void setMapType(int type) {
    }

    /** No location dot is drawn here. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.newOverlay();
    }

    public void clear() {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }
}
