// Stand-in for the Baidu map SDK (not served here): the map object; it keeps the overlays added to it and its status (centre, zoom). Nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(PlaceTable.home().location, 12);

    /** Only the normal map exists here. */
    public void setMapType(int type) {
    }

    /** No location dot is drawn here. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Stand-in only: what is on the map now, for tests. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        overlays.clear();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
    }
}
