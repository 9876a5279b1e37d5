/*
 * Wraps one Baidu LocationClient set up for bd09ll coordinates with an address. Callers register a
 * BDAbstractLocationListener, call start, and get fixes through that listener until stop.
 */
package tom.chemabanguser.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: one Baidu locator for the app, giving map (bd09ll) coordinates with the address.
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        // A second start while the client is already running is skipped.
        if (!client.isStarted()) client.start();
    }

    public void stop() {
        client.stop();
    }
}
