// Stand-in for the Baidu map SDK (not served here): nothing to load or license here; kept for the app's start-up call.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
