/*
 * Process-wide setup and shared handles for the app. onCreate runs once per process, before any
 * screen. It starts the utility, push, map and WeChat SDKs, builds the location service and opens
 * the local database session. It then stores itself, the session and the WeChat handle in statics
 * that other code reads later. The class also builds Qiniu upload managers and keeps a name-keyed
 * registry of activities that can be finished from elsewhere. The statics are null until onCreate
 * has run.
 */
package tom.chemabanguser;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import tom.chemabanguser.dao.DaoMaster;
import tom.chemabanguser.dao.DaoSession;
import tom.chemabanguser.service.LocationService;

public class App extends Application {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set in onCreate; getInstance returns null if it is called before that.
     */
    private static App instance;
    /**
     * Opened once in onCreate on ship.db and shared by every caller of getDaoSession.
     */
    private static DaoSession daoSession;
    /**
     * Screens registered by name so a later screen can close them.
     */
    private static Map<String, Activity> destoryMap = new HashMap<>();
    public static IWXAPI mWxApi;
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything started below that calls getInstance already sees this
        // object.
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        locationService = new LocationService(getApplicationContext());
        SDKInitializer.initialize(getApplicationContext());
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Registers the same id the handle was created with; other code reaches this handle
        // through the public static mWxApi.
        mWxApi.registerApp(WX_APP_ID);
        // getWritableDb opens, or on first run creates, ship.db on the main thread, so startup
        // waits until the file is ready.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "ship.db").getWritableDb()).newSession();
    }

    public static App getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The upload host comes from the system property qiniu.upload.host when it is set; otherwise
     * the SDK's own zones are used.
     */
    public static UploadManager initQiniu() {
        String host = System.getProperty("qiniu.upload.host");
        // Without the property, the upload manager takes the SDK's default configuration.
        if (host == null) return new UploadManager();
        // Builds a zone with that single host and turns off useHttps, so the SDK addresses it over
        // http.
        return new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).useHttps(false).build());
    }

    public static void addDestoryActivity(Activity activity, String activityName) {
        // A second activity registered under the same name replaces the first in the map, and the
        // first is not finished.
        destoryMap.put(activityName, activity);
    }

    public static void destoryActivity(String activityName) {
        // remove makes this one-shot: a second call with the same name, or an unknown name, finds
        // null and does nothing.
        Activity activity = destoryMap.remove(activityName);
        if (activity != null) activity.finish();
    }
}
