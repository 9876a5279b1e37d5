// Stand-in for the JPush SDK's JPushInterface (push service, not served here): no push connection, so no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** "" as the real SDK gives before the device has registered with the push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
