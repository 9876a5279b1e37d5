package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.Backend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import tom.chemabanguser.bean.HomeBean;
import tom.chemabanguser.view.activity.SplashActivity;
import tom.chemabanguser.view.fragment.CompanyOkFragment;
import tom.chemabanguser.weight.LoadingWaitDialog;

/** Runs the app under Robolectric against the backend stand-in, as a user goes through its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // One backend serves all test classes in the run; only the first call starts it. The
        // properties point the app's addresses at its port.
        if (backend != null) return;
        backend = Backend.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + backend.port() + "/");
        System.setProperty("app.base.url", "http://127.0.0.1:" + backend.port() + "/");
        System.setProperty("qiniu.upload.host", "127.0.0.1:" + backend.port());
    }

    /** ButterKnife's click guard is static: a test cut short may leave it shut. */
    @Before
    public void openClicks() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs what is left on the main looper and closes the screens the test opened. */
    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        idle();
        // Screens were added at the front, so the newest is torn down first.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** The screen built again from its saved state, as when the device turns. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T a) {
        // The controller stays in opened and from then on holds the new instance.
        for (ActivityController<?> c : opened) if (c.get() == a) return (T) c.recreate().get();
        throw new AssertionError("not a screen this test opened");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        // Gives up after 15 s of wall time. Each round runs the main looper, then sleeps 10 ms so
        // other threads can deliver.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // An AssertionError from the condition or the timeout passes through unchanged; other
            // exceptions are wrapped.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // One more run for work the condition's arrival posted.
        idle();
    }

    /** Lets the clock run on by the given time, running what falls due. */
    public static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Waits until the given screen (null: the app) started another, and opens that one as the system would: a
     * singleTask screen that is open gets the intent in onNewIntent.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Peeking leaves the intent queued, so it is taken exactly once below.
        Callable<Intent> started = () -> from == null ? shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                : shadowOf(from).peekNextStartedActivity();
        try {
            waitUntil(() -> started.call() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen was started");
        }
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // launchMode as the manifest declares it.
            boolean singleTask = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            for (ActivityController<?> open : opened) {
                // Only an open singleTask screen is reused. Otherwise a new instance is built,
                // even if one of the type is open.
                if (singleTask && type.isInstance(open.get()) && !open.get().isFinishing()) return (T) open.newIntent(intent).get();
            }
            ActivityController<T> c = Robolectric.buildActivity(type, intent);
            // At the front, so closeAll and startWith tear down the newest first.
            opened.add(0, c);
            return c.setup().get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes a screen the test opened, as the system does once it finished. */
    public static void close(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                // destroy() returns the controller, which is then dropped from opened. A screen
                // not opened here is left as it is.
                opened.remove(c.pause().stop().destroy());
                return;
            }
        }
    }

    /** Clicks the view and opens the screen it starts. */
    public static <T extends Activity> T open(Activity from, View v) {
        click(v);
        return next(from);
    }

    public static <T extends Activity> T open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    /** The user leaves a screen for one on top of it and comes back. */
    public static void back(Activity a) {
        // Only onPause and onResume run, never onStop or onRestart.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle();
    }

    /** The texts a user sees on a screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree; empty texts are skipped.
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

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A click, with the main looper run before and after (ButterKnife takes the next click only after that). */
    public static void click(View v) {
        idle();
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A finger's tap on the toolbar's right text under root (it answers touches, 100 ms after the finger lifts). */
    public static void tapRight(View root) {
        View v = root.findViewById(R.id.tv_toolbar_right);
        // Down and up 50 ms apart, then the clock runs 200 ms so the 100 ms delay has passed.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(200);
        idle();
    }

    public static void tapRight(Activity a) {
        tapRight(a.getWindow().getDecorView());
    }

    /** Types into the search box under root and presses the keyboard's search key. */
    public static void search(Activity a, View root, String text) {
        EditText ed = root.findViewById(R.id.ed);
        ed.setText(text);
        ed.requestFocus();
        // Focus is set on the activity as well as the view.
        shadowOf(a).setCurrentFocus(ed);
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    public static void search(Activity a, String text) {
        search(a, a.getWindow().getDecorView(), text);
    }

    /** The text of the toast shown last (ToastUtils shows its own view), then forgets it. */
    public static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        ShadowToast.reset();
        // A custom toast view has no single message, so all its texts are joined. The reset makes
        // the next call give null until another toast shows.
        return t == null ? null : String.join("", texts(t.getView()));
    }

    private static AlertDialog dialog() {
        // Waits for a dialog that is showing, not merely created.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d) {
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // Forgets the dialog so the next dialog() waits for a new one.
        ShadowAlertDialog.reset();
    }

    /** Presses the right button of the dialog shown; answers the dialog's message. */
    public static String confirm() {
        AlertDialog d = dialog();
        CharSequence message = shadowOf(d).getMessage();
        press(d);
        return message == null ? null : message.toString();
    }

    /** Picks the option at index in the picker dialog and confirms. */
    public static void choose(int index) {
        AlertDialog d = dialog();
        shadowOf(d).clickOnItem(index);
        press(d);
    }

    /** Picks the option with this label in the picker dialog and confirms. */
    public static void choose(String label) {
        ListView lv = dialog().getListView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Matches String.valueOf of each item, so items must print as their labels.
            if (label.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                choose(i);
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    private static boolean busy(View v) {
        // A visible ProgressBar anywhere below counts as loading; a hidden subtree never does.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ProgressBar) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (busy(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Waits for the reply to the request that put up the loading dialog. */
    public static void settle() {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof LoadingWaitDialog && d.isShowing());
        });
    }

    /** Waits until the screen, laid out at the device's size, shows no loading state or wait dialog. */
    public static void settle(Activity a) {
        View d = a.getWindow().getDecorView();
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out again each round, so views shown or hidden since the last check
        // count.
        Callable<Boolean> layout = () -> {
            d.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, w, h);
            return !busy(d);
        };
        // First the screen's own loading state, then the wait dialog, then again for content the
        // reply brought.
        waitUntil(layout);
        settle();
        waitUntil(layout);
    }

    /** The list lays out all its rows, as on a tall screen (a list that pages asks for more when its end shows). */
    public static RecyclerView laidOut(RecyclerView rv) {
        idle();
        // 1080 by 6000 px makes the list bind every row. A list taller than that leaves later rows
        // unbound, and findViewHolderForAdapterPosition then gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    public static View row(RecyclerView rv, int position) {
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shownRow(RecyclerView rv, int position) {
        int type = rv.getAdapter().getItemViewType(position);
        // Only BaseQuickAdapter lists drop their load-more and empty views; any other adapter
        // counts every row.
        return !(rv.getAdapter() instanceof BaseQuickAdapter) || type != BaseQuickAdapter.LOADING_VIEW && type != BaseQuickAdapter.EMPTY_VIEW;
    }

    /** Each row of a list (no load-more or empty view), its texts joined by spaces. */
    public static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        if (rv.getAdapter() == null) return out;
        laidOut(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (shownRow(rv, i)) out.add(String.join(" ", texts(rv.findViewHolderForAdapterPosition(i).itemView)));
        }
        return out;
    }

    /** Waits until the list shows n rows (0: its empty view), then gives them. */
    public static List<String> rows(RecyclerView rv, int n) {
        try {
            // For n 0 the adapter must still hold an item, its empty view, so a list not yet
            // filled does not pass.
            waitUntil(() -> rows(rv).size() == n && (n > 0 || rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0));
        } catch (AssertionError e) {
            throw new AssertionError(rows(rv) + ", not " + n + " rows; last toast " + toast());
        }
        return rows(rv);
    }

    /** The row showing this text, once the list shows it. */
    public static View row(RecyclerView rv, String text) {
        View[] found = new View[1];
        try {
            waitUntil(() -> {
                laidOut(rv);
                for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                    View v = rv.findViewHolderForAdapterPosition(i).itemView;
                    // The assignment always yields true; it records the row found.
                    if (shownRow(rv, i) && texts(v).contains(text)) return (found[0] = v) != null;
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + rows(rv));
        }
        return found[0];
    }

    /** The first fragment of the type (with this "type" argument, unless -1) among these and their children. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, int tab) {
        for (Fragment f : fm.getFragments()) {
            // tab -1 matches any instance; otherwise the "type" argument must equal tab.
            if (type.isInstance(f) && (tab < 0 || f.getArguments() != null && f.getArguments().getInt("type") == tab)) return (T) f;
            // Depth first: a fragment's children are searched before its later siblings. Fragments
            // not added are not searched.
            T in = f.isAdded() ? fragment(f.getChildFragmentManager(), type, tab) : null;
            if (in != null) return in;
        }
        return null;
    }

    public static <T extends Fragment> T fragment(Activity a, Class<T> type, int tab) {
        idle();
        T f = fragment(((FragmentActivity) a).getSupportFragmentManager(), type, tab);
        if (f == null) throw new AssertionError("no " + type.getSimpleName() + " " + tab);
        return f;
    }

    public static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        return fragment(a, type, -1);
    }

    public static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler);
    }

    /** The list of a tabbed screen's page built with this type argument, shown as the user picks its tab. */
    public static <T extends Fragment> RecyclerView tab(Activity a, Class<T> type, int tab, int index) {
        // Selecting the page first lets the pager create its fragment.
        idle();
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(index);
        return list(fragment(a, type, tab));
    }

    /** Pages on while the next request to path is refused: the footer offers to try again under the ten rows shown, and a tap there brings the eleventh. */
    public static List<String> failedPageAskedAgain(RecyclerView list, String path) {
        // More than ten items: the ten rows of the first page plus the footer.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10);
        // Refuses the next request to path, so row 10 turns into the retry footer.
        backend.failNext.add(path);
        rows(list, 10);
        waitUntil(() -> texts(row(list, 10)).contains("加载失败，请点我重试"));
        click(row(list, 10));
        return rows(list, 11);
    }

    /** Taps the company page's tile of this type and opens its screen. */
    public static <T extends Activity> T tile(Activity main, int type) {
        RecyclerView rv = list(fragment(main, CompanyOkFragment.class));
        rows(rv, 6);
        List<?> tiles = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Data index k is row k on the company page.
        for (int k = 0; k < tiles.size(); k++) if (((HomeBean.ListBean) tiles.get(k)).getType() == type) return open(main, row(rv, k));
        throw new AssertionError("no tile " + type);
    }

    /** On the region screens the given one started: a province, then a city or none (the whole province), then 完成. */
    public static void region(Activity from, String province, String city) {
        Activity p = next(from);
        settle(p);
        click(row(p.findViewById(R.id.recycler), province));
        Activity c = next(p);
        settle(c);
        if (city != null) click(row(c.findViewById(R.id.recycler), city));
        tapRight(c);
        // Both region screens must have finished on 完成.
        assertTrue(p.isFinishing() && c.isFinishing());
    }

    /** A small picture on the device (its name written after the image, so each holds other bytes). */
    public static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 PNG followed by the name's bytes, so pictures with different names differ in
            // content.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(name.getBytes());
        }
        return f;
    }

    /** Answers the image picker the screen opened: its gallery request (ACTION_GET_CONTENT) gets these files. */
    public static void pick(Activity from, File... files) {
        Intent asked;
        // Skips other screens started for a result until the image picker's grid.
        do asked = shadowOf(from).getNextStartedActivityForResult().intent;
        while (!ImageGridActivity.class.getName().equals(asked.getComponent().getClassName()));
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, asked).setup().get();
        Intent gallery = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // One file goes back as the data URI. With more, ClipData holds all of them, the first
        // repeated as its first item.
        Intent answer = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            answer.setClipData(clip);
        }
        // The gallery answer goes to the grid. The grid's own result code and intent then go to
        // the screen that asked.
        shadowOf(grid).receiveResult(gallery, Activity.RESULT_OK, answer);
        assertTrue(grid.isFinishing());
        shadowOf(from).receiveResult(asked, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        idle();
    }

    /** The bytes the stand-in serves at this URL (or upload key). */
    public static byte[] fetch(String url) throws Exception {
        // A bare upload key is read under /files/ on the backend.
        try (InputStream in = new URL(url.startsWith("http") ? url : "http://127.0.0.1:" + backend.port() + "/files/" + url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Fields for Backend.control, as name, value, ... */
    public static Map<String, String> map(Object... kv) {
        Map<String, String> m = new HashMap<>();
        // kv must alternate name and value; an odd count throws on kv[k + 1]. Values go through
        // String.valueOf, so numbers can be passed.
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], String.valueOf(kv[k + 1]));
        return m;
    }

    /** The test's own call to the backend stand-in (fields as name, value, ...); answers {code, message, data}. */
    public static JsonObject post(String path, String token, String... fields) {
        try {
            // A null token is sent as an empty token field. Names go as they are; only values are
            // URL-encoded.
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
            // The "\\A" delimiter reads the whole body as one token.
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(in.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A login by SMS code; a new mobile gets an account with no password yet. Returns the token. */
    public static String smsLogin(String mobile) {
        post("user/user/login_verify", null, "mobile", mobile);
        // Logs in with the code the backend recorded for that mobile.
        return post("user/user/verify_login", null, "mobile", mobile, "verify", backend.lastCode(mobile))
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A user signed up by SMS code with a name and the password 123456; returns its login token. */
    public static String user(String mobile, String name) {
        String token = smsLogin(mobile);
        post("user/user/password_set", token, "password", "123456", "password_confirm", "123456", "nickname", name);
        return token;
    }

    /** The manager of a new company that the platform has approved; returns the manager's token. */
    public static String manager(String mobile, String company) {
        // The name takes the digits after the seventh, e.g. 13800001234 gives 经理1234.
        String token = user(mobile, "经理" + mobile.substring(7));
        post("user/user/company_create", token, "name", company, "province", "1", "city", "2", "address", "一号路",
                "license", "license.jpg", "card_num", "11010519491231002X", "mobile", mobile,
                "bank_real_name", company, "bank_num", "6222021234567890128", "bank_name", "银行");
        // The company is approved through the backend's own control call, not through the app.
        backend.control("approve_company", map("name", company));
        return token;
    }

    /** A staff member (permission group 2, the shipper) added by that manager, password 123456; returns the member's token. */
    public static String shipper(String managerToken, String mobile) {
        String name = "发货员" + mobile.substring(7);
        // group_id 2 is the shipper group.
        post("user/team/user_add", managerToken, "group_id", "2", "nickname", name, "mobile", mobile);
        String token = smsLogin(mobile);
        post("user/user/password_set", token, "password", "123456", "password_confirm", "123456", "nickname", name);
        return token;
    }

    public static String companyId(String token, String name) {
        return post("user/user/company_search", token, "keywords", name).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** An order as ShipmentsFragment publishes it, from 上海 to end (city code e.g. 320500) for that company; returns its id. */
    public static int ship(String token, String company, String end, int city, boolean contract) {
        // end_province is derived from city, e.g. 320500 gives 320000. Start is always 上海.
        JsonObject r = post("user/order/order_create", token, "is_contract", contract ? "1" : "0", "driver_receive_time", "01-10 08:00",
                "driver_receive_end_time", "01-10 18:00", "discharge_cargo_time", "01-12 08:00", "discharge_cargo_end_time", "01-12 18:00",
                "logistics_company_id", "1", "logistics_receive_uid", "1", "receive_cargo_address", "浦东新区物流园1号",
                "discharge_cargo_address", end + "仓库", "receive_company_id", company, "receive_uid", "0",
                "car_length", "9.6", "car_type", "厢式车", "cargo_type", "化工原料", "transport_way", "整车", "packing_way", "桶装",
                "amount", "10", "weight", "5", "volume", "8", "value", "10000", "loading_way", "叉车装卸", "loading_taboo", "防雨",
                "start_name", "上海", "start_lng", "121.5", "start_lat", "31.2", "end_name", end, "end_lng", "120.6", "end_lat", "31.3",
                "start_province", "310000", "start_city", "310100", "end_province", String.valueOf(city / 10000 * 10000), "end_city", String.valueOf(city));
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        // The id of the first order the keyword search lists. With two orders to one end, which
        // one comes back depends on the backend's order.
        return post("user/order/company_order_list", token, "keyword", end).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Starts the app anew with this login kept from an earlier session; returns the screen the start screen opens. */
    public static <T extends Activity> T startWith(String token) {
        closeAll();
        // commit, not apply, so the token is on disk before SplashActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("token", token).commit();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class);
        opened.add(0, c);
        // Drains started intents left from earlier screens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens an earlier session started are gone with it
        }
        SplashActivity splash = c.setup().get();
        // the reply to the auto-login: a screen picked, or (a stale login) the login screen started at once
        waitUntil(() -> ReflectionHelpers.<Integer>getField(splash, "flag") != 0
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Runs 2 s of delayed work on the start screen before taking the screen it started.
        advance(2000);
        return next(splash);
    }
}
