package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tom.chemabanguser.view.activity.LogisticsHomePageActivity;
import tom.chemabanguser.view.activity.LogisticsReceiverActivity;
import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.SelectLogisticsActivity;
import tom.chemabanguser.view.fragment.LogisticsFragment;
import tom.chemabanguser.view.fragment.ShipmentsFragment;
import tom.chemabanguser.weight.LoadingWaitDialog;

/** Job 18: carriers found by tab, region and keyword, a carrier's home page and its receivers. Also the screen helpers of jobs 19-20. */
public class LogisticsTest extends AppTest {

    @Test
    public void findCarriersTest() {
        String me = shipper(manager("13900040001", "寻车测试公司"), "13900040002");
        post("user/user/password_set", me, "password", "123456", "password_confirm", "123456", "nickname", "发货员");
        manager("13900040003", "寻车收货公司");
        MainActivity main = startWith(me);
        click(main.findViewById(R.id.logistics_ll));
        settle(main);
        LogisticsFragment page = fragment(main.getSupportFragmentManager(), LogisticsFragment.class, 0);
        RecyclerView cooperating = list(page, 1), recommended = list(page, 2);
        assertEquals(Arrays.asList("暂无数据"), rows(main, cooperating));

        // the company gives 顺达 an order elsewhere; pulling the list down shows it as a partner
        order(me, "寻车收货公司");
        pull((View) cooperating.getParent());
        waitUntil(() -> rows(main, cooperating).size() == 1 && rows(main, cooperating).get(0).startsWith("顺达"));
        assertEquals(Arrays.asList("顺达化工物流有限公司|地区: 上海市上海市浦东新区物流园1号|信用值98分|1|成交单数"), rows(main, cooperating));

        // recommended: ten a page, the eleventh on scrolling to the end
        ((TabLayout) page.getView().findViewById(R.id.tab)).getTabAt(1).select();
        settle(main);
        List<String> first = rows(main, recommended);
        assertEquals(10, first.size());
        assertTrue(first.get(0), first.get(0).startsWith("东方危运有限公司|地区: 浙江省杭州市|信用值81分|0"));
        recommended.scrollToPosition(recommended.getAdapter().getItemCount() - 1);
        settle(main);
        List<String> all = rows(main, recommended);
        assertEquals(11, all.size());
        assertTrue(all.get(10).startsWith("顺达化工物流有限公司"));

        search(main, page.getView(), "安通");
        settle(main);
        assertEquals(1, rows(main, recommended).size());
        assertTrue(rows(main, recommended).get(0).startsWith("安通危运有限公司|地区: 江苏省南京市"));

        ((EditText) page.getView().findViewById(R.id.ed)).setText("");
        click(page.getView().findViewById(R.id.start_tv));
        region(main, "上海市", null);
        click(page.getView().findViewById(R.id.end_tv));
        region(main, "广东省", "广州市");
        settle(main);
        assertEquals("上海市", ((TextView) page.getView().findViewById(R.id.start_tv)).getText().toString());
        assertEquals("广州市", ((TextView) page.getView().findViewById(R.id.end_tv)).getText().toString());
        assertEquals(1, rows(main, recommended).size());
        tap(main, recommended, "顺达化工物流有限公司");

        // the home page from the logistics tab only shows the carrier
        Activity home = next(main);
        settle(home);
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("顺达化工物流有限公司", "信用值98分", "0", "上海市上海市浦东新区物流园1号",
                "专业危化品运输,覆盖华东、华南。", "上海市", "广州市、浙江省", "广东省", "客服", "客服电话")));
        assertEquals(View.GONE, home.findViewById(R.id.btn).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RecyclerView phones = home.findViewById(R.id.mobile_recycler);
        click(phones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.phone_iv));
        assertEquals(Arrays.asList("021-00000001", "取消", "确认"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();

        // from the shipment form: carriers serving 广东 -> 上海, the home page leads to its receivers, searched by name
        click(main.findViewById(R.id.shipments_ll));
        settle(main);
        click(main.findViewById(R.id.logistics_rl));
        SelectLogisticsActivity select = next(main);
        settle(select);
        RecyclerView carriers = list(fragment(select.getSupportFragmentManager(), Fragment.class, 2));
        ((TabLayout) select.findViewById(R.id.tab)).getTabAt(1).select();
        waitUntil(() -> rows(select, carriers).size() == 10);
        click(select.findViewById(R.id.start_tv));
        region(select, "广东省", null);
        click(select.findViewById(R.id.end_tv));
        region(select, "上海市", null);
        waitUntil(() -> rows(select, carriers).size() == 1);
        tap(select, carriers, "顺达化工物流有限公司");
        LogisticsHomePageActivity home2 = next(select);
        settle(home2);
        click(home2.findViewById(R.id.btn));
        LogisticsReceiverActivity receivers = next(home2);
        settle(receivers);
        RecyclerView people = receivers.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("李经理|经理", "王调度|调度"), rows(receivers, people));
        search(receivers, receivers.getWindow().getDecorView(), "王");
        settle(receivers);
        assertEquals(Arrays.asList("王调度|调度"), rows(receivers, people));
        tap(receivers, people, "王调度");
        assertTrue(receivers.isFinishing() && home2.isFinishing() && select.isFinishing());
        ShipmentsFragment form = fragment(main.getSupportFragmentManager(), ShipmentsFragment.class, 0);
        assertEquals("顺达化工物流有限公司", ((TextView) form.getView().findViewById(R.id.logistics_tv)).getText().toString());
        assertEquals(1, form.logistics_company_id());
        assertEquals(1, form.logistics_receive_uid());
    }

    /** An order from the caller's company to 顺达 for the named company's first member, made through the backend. */
    static void order(String token, String toCompany) {
        String cid = post("user/order/company_search", token, "company_name", toCompany).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject to = post("user/order/receiver_search", token, "id", cid).getAsJsonArray("data").get(0).getAsJsonObject();
        String t = "2030-01-01 08:00";
        JsonObject r = post("user/order/order_create", token, "logistics_company_id", "1", "logistics_receive_uid", "1", "receive_company_id", cid,
                "receive_uid", to.get("id").getAsString(), "start_province", "310000", "start_city", "310100", "end_province", "440000",
                "end_city", "440100", "receive_cargo_address", "外高桥港区", "discharge_cargo_address", "黄埔港", "amount", "1",
                "driver_receive_time", t, "driver_receive_end_time", t, "discharge_cargo_time", t, "discharge_cargo_end_time", t);
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
    }

    // ---- screen helpers, shared with ShipmentTest and RouteTest ----

    /** Lays the screen out at the device's size, as each frame does. */
    static void layout(Activity a) {
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, m.widthPixels, m.heightPixels);
    }

    static boolean busy(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof ProgressBar) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (busy(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Waits until the screen shows no loading state or wait dialog. */
    static void settle(Activity a) {
        waitUntil(() -> {
            layout(a);
            Dialog d = ShadowDialog.getLatestDialog();
            return !busy(a.getWindow().getDecorView()) && !(d instanceof LoadingWaitDialog && d.isShowing());
        });
        layout(a);
    }

    /** Opens the screen the given one started, keeping its controller to come back to it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, int tab) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (tab == 0 || f.getArguments() != null && f.getArguments().getInt("type") == tab)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + tab);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler);
    }

    /** The list of a carrier tab (type 1 cooperating, 2 recommended). */
    static RecyclerView list(LogisticsFragment page, int type) {
        return list(fragment(page.getChildFragmentManager(), Fragment.class, type));
    }

    /** Every row a list holds (scrolling to each, footer left out), its texts joined by "|". */
    static List<String> rows(Activity a, RecyclerView r) {
        List<String> out = new ArrayList<>();
        layout(a);
        for (int i = 0; i < r.getAdapter().getItemCount() && r.getAdapter().getItemViewType(i) != BaseQuickAdapter.LOADING_VIEW; i++) {
            r.scrollToPosition(i);
            layout(a);
            out.add(String.join("|", texts(r.findViewHolderForAdapterPosition(i).itemView)));
        }
        r.scrollToPosition(0);
        layout(a);
        return out;
    }

    /** The row showing the text, once the list shows it. */
    static View row(Activity a, RecyclerView r, String text) {
        View[] found = new View[1];
        try {
            waitUntil(() -> (found[0] = find(a, r, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + rows(a, r));
        }
        return found[0];
    }

    private static View find(Activity a, RecyclerView r, String text) {
        for (int i = 0; i < r.getAdapter().getItemCount() && r.getAdapter().getItemViewType(i) != BaseQuickAdapter.LOADING_VIEW; i++) {
            r.scrollToPosition(i);
            layout(a);
            View v = r.findViewHolderForAdapterPosition(i).itemView;
            if (texts(v).contains(text)) return v;
        }
        return null;
    }

    static void tap(Activity a, RecyclerView r, String text) {
        click(row(a, r, text));
    }

    /** A tap, then the main looper runs (ButterKnife lets a screen take the next click only after that). */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar's right text (it answers 100 ms after the finger lifts). */
    static void tapRight(Activity a) {
        View v = a.findViewById(R.id.tv_toolbar_right);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(200);
    }

    /** Drags a pull-to-refresh layout down from its top and lets go. */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] e : moves) v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
    }

    /** Types into a search box and presses the keyboard's search key. */
    static void search(Activity a, View root, String text) {
        EditText ed = root.findViewById(R.id.ed);
        ed.setText(text);
        ed.requestFocus();
        shadowOf(a).setCurrentFocus(ed);
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** On the region screens the given one started: a province, then a city or none (the whole province), then 完成. */
    static void region(Activity from, String province, String city) {
        Activity p = next(from);
        settle(p);
        tap(p, p.findViewById(R.id.recycler), province);
        Activity c = next(p);
        settle(c);
        if (city != null) tap(c, c.findViewById(R.id.recycler), city);
        tapRight(c);
        assertTrue(p.isFinishing() && c.isFinishing());
    }

    /** Picks an entry in the open option picker and confirms. */
    static void choose(String label) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView lv = d.getListView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(null, i, i);
                click(d.getButton(DialogInterface.BUTTON_POSITIVE));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    /** The text of the last toast shown. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        Toast t = ShadowToast.getLatestToast();
        return text != null || t == null ? text : String.join("", texts(t.getView()));
    }
}
