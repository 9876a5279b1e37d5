package tom.chemabanguser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tom.chemabanguser.view.activity.SplashActivity;

/** Runs the app under Robolectric against the backend stand-in, as a user goes through its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        if (backend != null) return;
        backend = Backend.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + backend.port() + "/");
        System.setProperty("qiniu.upload.host", "127.0.0.1:" + backend.port());
    }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run on by the given time, running what falls due. */
    public static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Opens the screen the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was started");
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on a screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The test's own call to the backend stand-in (fields as name, value, ...); answers {code, message, data}. */
    public static JsonObject post(String path, String token, String... fields) {
        try {
            StringBuilder body = new StringBuilder("token=" + (token == null ? "" : token));
            for (int i = 0; i < fields.length; i += 2) {
                body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(in.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A user signed up by SMS code with a name and the password 123456; returns its login token. */
    public static String user(String mobile, String name) {
        post("user/user/login_verify", null, "mobile", mobile);
        String token = post("user/user/verify_login", null, "mobile", mobile, "verify", backend.lastCode(mobile))
                .getAsJsonObject("data").get("token").getAsString();
        post("user/user/password_set", token, "password", "123456", "password_confirm", "123456", "nickname", name);
        return token;
    }

    /** The manager of a new company that the platform has approved; returns the manager's token. */
    public static String manager(String mobile, String company) {
        String token = user(mobile, "经理" + mobile.substring(7));
        post("user/user/company_create", token, "name", company, "province", "1", "city", "2", "address", "一号路",
                "license", "license.jpg", "card_num", "11010519491231002X", "mobile", mobile,
                "bank_real_name", company, "bank_num", "6222021234567890128", "bank_name", "银行");
        backend.control("approve_company", java.util.Collections.singletonMap("name", company));
        return token;
    }

    /** A staff member (permission group 2, the shipper) added by that manager; returns the member's token. */
    public static String shipper(String managerToken, String mobile) {
        post("user/team/user_add", managerToken, "group_id", "2", "nickname", "发货员" + mobile.substring(7), "mobile", mobile);
        post("user/user/login_verify", null, "mobile", mobile);
        return post("user/user/verify_login", null, "mobile", mobile, "verify", backend.lastCode(mobile))
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** Starts the app with this login kept from an earlier session; returns the screen the start screen opens. */
    public static <T extends Activity> T startWith(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("token", token).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> {
            java.lang.reflect.Field flag = SplashActivity.class.getDeclaredField("flag");
            flag.setAccessible(true);
            return flag.getInt(splash) != 0;
        });
        advance(2000);
        return next(splash);
    }
}
