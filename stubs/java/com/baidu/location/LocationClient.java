// Stand-in for the Baidu location SDK (not served here): each start() delivers one fix, on the main looper, to the registered listeners until stop(); the device is the setting -Dlocation.fix=lat,lng (default: the first place of PlaceTable, 天安门 in 北京市).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored here; the real client applies it, such as its coordinate type.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = fix();
        main.post(() -> {
            if (started) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }

    private BDLocation fix() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty("location.fix");
        String[] parts = setting == null ? new String[0] : setting.split(",");
        LatLng point = parts.length == 2 ? new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()))
                : PlaceTable.home().location;
        location.latitude = point.latitude;
        location.longitude = point.longitude;
        location.locType = BDLocation.TypeNetWorkLocation;
        return location;
    }
}
