// Stand-in for the Baidu location SDK (not served here): receives the locator's fixes on the main looper.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
