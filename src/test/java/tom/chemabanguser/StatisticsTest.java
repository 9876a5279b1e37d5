package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tom.chemabanguser.view.activity.OrderBillSelectTimeActivity;
import tom.chemabanguser.view.activity.StatisticsActivity;
import tom.chemabanguser.view.fragment.AbnormalCountFragment;
import tom.chemabanguser.view.fragment.CargoCountFragment;
import tom.chemabanguser.view.fragment.DistrictCountFragment;

/** Job 27: the statistics tabs over the orders the stand-in holds, for the last 30 days or a picked range. */
public class StatisticsTest extends AppTest {

    static String seller;

    /** Seller 甲 ships 8 orders (3 上海市, 2 北京市, one each to 南京市, 广州市, 杭州市), 2 of them abnormal, and sells 甲醇 5 and 乙醇 2. */
    static synchronized String seller() {
        if (seller != null) return seller;
        String a = manager("13900060001", "统计甲化工公司"), b = manager("13900060002", "统计乙化工公司");
        String buyerCompany = companyId(b, "统计乙化工公司");
        int[] cities = {310100, 310100, 310100, 110100, 110100, 320100, 440100, 330100};
        for (int city : cities) ship(a, buyerCompany, city);
        JsonObject list = post("user/order/company_order_list", a, "count", "20");
        for (int k = 0; k < 2; k++) {
            String id = list.getAsJsonArray("data").get(k).getAsJsonObject().get("id").getAsString();
            backend.control("carrier_take", Collections.singletonMap("id", id));
            backend.control("carrier_load", Collections.singletonMap("id", id));
            backend.control("abnormal_report", map("id", id, "content", "包装破损"));
        }
        String methanol = goods(a, "甲醇"), ethanol = goods(a, "乙醇");
        post("user/order_cargo/order_cargo_create", b, "arr", "[{\"id\":" + methanol + ",\"num\":5},{\"id\":" + ethanol + ",\"num\":2}]");
        String order = post("user/order_cargo/my_order_cargo_list", a, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        post("user/order_cargo/order_cargo_receive", a, "id", order);
        return seller = a;
    }

    static String companyId(String token, String name) {
        return post("user/user/company_search", token, "keywords", name).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    static java.util.Map<String, String> map(String... kv) {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }

    /** An order as ShipmentsFragment publishes it, from 上海市 to the given city and receiving company. */
    static void ship(String token, String receiveCompany, int city) {
        JsonObject r = post("user/order/order_create", token, "is_contract", "0", "driver_receive_time", "01-10 08:00",
                "driver_receive_end_time", "01-10 18:00", "discharge_cargo_time", "01-12 08:00", "discharge_cargo_end_time", "01-12 18:00",
                "logistics_company_id", "1", "logistics_receive_uid", "1", "receive_cargo_address", "浦东新区物流园1号",
                "discharge_cargo_address", "目的地仓库", "receive_company_id", receiveCompany, "receive_uid", "0", "car_length", "9.6",
                "car_type", "厢式车", "cargo_type", "化工原料", "transport_way", "整车", "packing_way", "桶装", "amount", "10",
                "weight", "5", "volume", "8", "value", "10000", "loading_way", "叉车装卸", "loading_taboo", "防雨",
                "start_name", "上海", "start_lng", "121.5", "start_lat", "31.2", "end_name", "目的地", "end_lng", "120.1", "end_lat", "30.3",
                "start_province", "310000", "start_city", "310100", "end_province", String.valueOf(city / 10000 * 10000), "end_city", String.valueOf(city));
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
    }

    static String goods(String token, String name) {
        post("user/cargo/cargo_add", token, "cargo_name", name, "cid", "11", "price", "3.50", "cargo_pic", "pic.jpg",
                "detail_page[]", "page.jpg", "sku", "[]");
        return post("user/cargo/my_cargo_list", token, "keyword", name).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T found = find(((FragmentActivity) a).getSupportFragmentManager().getFragments(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(List<Fragment> in, Class<T> type) {
        for (Fragment f : in) {
            if (type.isInstance(f)) return (T) f;
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Each statistics row as the user reads it: rank, name, amount. */
    static List<String> rows(Fragment f) {
        RecyclerView recycler = f.getView().findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int k = 0; k < recycler.getChildCount(); k++) out.add(String.join(" ", texts(recycler.getChildAt(k))));
        return out;
    }

    /** The slice labels the pie draws, or nothing while the empty placeholder shows instead. */
    static List<String> slices(Fragment f) {
        List<String> out = new ArrayList<>();
        if (f.getView().findViewById(R.id.null_ll).getVisibility() == View.VISIBLE) return out;
        View pie = f.getView().findViewById(R.id.pie_view);
        pie.layout(0, 0, 600, 600);
        pie.draw(new Canvas() {
            int arcs;
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) { arcs++; }
            @Override
            public void drawText(String text, float x, float y, Paint paint) { if (out.size() < arcs) out.add(text); }
        });
        return out;
    }

    static String range(Fragment f) {
        return texts(f.getView().findViewById(R.id.time_tv_1)) + " " + texts(f.getView().findViewById(R.id.time_tv_2));
    }

    /** Picks a range in OrderBillSelectTimeActivity, opened from the fragment's date label, and confirms. */
    static void pick(Activity host, Fragment f, int[] from, int[] to) {
        shadowOf(Looper.getMainLooper()).idle();
        f.getView().findViewById(R.id.time_tv_1).performClick();
        OrderBillSelectTimeActivity picker = next(host);
        for (int[] day : new int[][]{from, to}) {
            picker.findViewById(day == from ? R.id.start_time_ll : R.id.end_time_ll).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateDate(day[0], day[1] - 1, day[2]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(picker.findViewById(R.id.tv_toolbar_right));
    }

    /** A finger's tap, for the toolbar's right text (it answers touches, not clicks). */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(200);
    }

    static void thirtyDays(Fragment f) {
        f.getView().findViewById(R.id.time_tv_2).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.thirty_tv).performClick();
    }

    static StatisticsActivity open() {
        Activity main = startWith(seller());
        main.findViewById(R.id.statistics_ll).performClick();
        return next(main);
    }

    /** Lets ButterKnife's click debounce re-enable itself before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheStoredOrdersAndFollowTheRange() {
        StatisticsActivity stats = open();
        DistrictCountFragment district = fragment(stats, DistrictCountFragment.class);
        waitUntil(() -> rows(district).size() == 5);
        assertEquals(Arrays.asList("1 上海市 3", "2 北京市 2", "3 南京市 1", "4 广州市 1", "5 杭州市 1"), rows(district));
        assertEquals(Arrays.asList("上海市38%", "北京市25%", "南京市13%", "广州市13%"), slices(district));

        stats.findViewById(R.id.cargo_count_tv).performClick();
        CargoCountFragment cargo = fragment(stats, CargoCountFragment.class);
        waitUntil(() -> rows(cargo).size() == 2);
        assertEquals(Arrays.asList("1 甲醇 5", "2 乙醇 2"), rows(cargo));
        assertEquals(Arrays.asList("甲醇71%", "乙醇29%"), slices(cargo));

        stats.findViewById(R.id.abnormal_tv).performClick();
        AbnormalCountFragment abnormal = fragment(stats, AbnormalCountFragment.class);
        waitUntil(() -> rows(abnormal).size() == 1);
        assertEquals(Arrays.asList("1 统计乙化工公司 2"), rows(abnormal));
        assertEquals(1, slices(abnormal).size());

        // a range long past holds none of these orders; the 30-day preset brings them back
        pick(stats, cargo, new int[]{2020, 1, 1}, new int[]{2020, 1, 31});
        waitUntil(() -> slices(cargo).isEmpty());
        assertEquals("[2020-01-01～2020-01-31] [自定义]", range(cargo));
        thirtyDays(cargo);
        waitUntil(() -> rows(cargo).size() == 2);
        assertEquals("[近30日]", texts(cargo.getView().findViewById(R.id.time_tv_2)).toString());
    }

    @Test
    public void aRangePickedOnOneTabChangesThatTabOnly() {
        StatisticsActivity stats = open();
        DistrictCountFragment district = fragment(stats, DistrictCountFragment.class);
        waitUntil(() -> rows(district).size() == 5);
        stats.findViewById(R.id.abnormal_tv).performClick();
        AbnormalCountFragment abnormal = fragment(stats, AbnormalCountFragment.class);
        waitUntil(() -> rows(abnormal).size() == 1);

        pick(stats, abnormal, new int[]{2021, 3, 1}, new int[]{2021, 3, 31});
        waitUntil(() -> slices(abnormal).isEmpty());
        assertEquals("[2021-03-01～2021-03-31] [自定义]", range(abnormal));
        assertEquals(5, rows(district).size());

        stats.findViewById(R.id.district_tv).performClick();
        pick(stats, district, new int[]{2021, 3, 1}, new int[]{2021, 3, 31});
        waitUntil(() -> slices(district).isEmpty());
        thirtyDays(abnormal);
        waitUntil(() -> rows(abnormal).size() == 1);
        assertEquals("[2021-03-01～2021-03-31] [自定义]", range(district));
    }
}
