/*
 * Drives the statistics screen's district, cargo and abnormal tabs against orders seeded once
 * through the backend, and reads each tab as the user would. Ranked rows come from the tab's list,
 * and slice labels are captured by drawing the pie onto a recording canvas. The tests pick a
 * custom date range through the time-select screen and go back to the 30-day preset through a
 * popup. They check that a range changes only the tab it was set on, and that row spacing survives
 * the round trip. The seeded seller token sits in a static field, so every test in the class
 * shares one data set.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /**
     * Token of the seeded seller; it stays null until seller() first runs and is then reused by
     * every later call.
     */
    static String seller;

    /** Seller 甲 ships 8 orders (3 上海市, 2 北京市, one each to 南京市, 广州市, 杭州市), 2 of them abnormal, and sells 甲醇 5 and 乙醇 2. */
    static synchronized String seller() {
        // Later calls return the cached token, and synchronized keeps two callers from seeding the
        // data twice.
        if (seller != null) return seller;
        String a = manager("13900060001", "统计甲化工公司"), b = manager("13900060002", "统计乙化工公司");
        String buyerCompany = companyId(b, "统计乙化工公司");
        // Eight shipments: three to 310100, two to 110100 and one each to the last three codes,
        // which gives the 3/2/1/1/1 split in the district rows.
        int[] cities = {310100, 310100, 310100, 110100, 110100, 320100, 440100, 330100};
        for (int city : cities) ship(a, buyerCompany, "目的地", city, false);
        // A count of 20 returns all 8 orders on one page, so the first two entries exist.
        JsonObject list = post("user/order/company_order_list", a, "count", "20");
        // The first two listed orders are each taken, loaded and then reported abnormal, which
        // makes them the 2 abnormal orders the abnormal tab counts.
        for (int k = 0; k < 2; k++) {
            String id = list.getAsJsonArray("data").get(k).getAsJsonObject().get("id").getAsString();
            backend.control("carrier_take", map("id", id));
            backend.control("carrier_load", map("id", id));
            backend.control("abnormal_report", map("id", id, "content", "包装破损"));
        }
        String methanol = goods(a, "甲醇"), ethanol = goods(a, "乙醇");
        // The buyer orders 5 甲醇 and 2 乙醇 in a single cargo order, so the cargo tab reads 5 and 2.
        post("user/order_cargo/order_cargo_create", b, "arr", "[{\"id\":" + methanol + ",\"num\":5},{\"id\":" + ethanol + ",\"num\":2}]");
        // The seller receives the first order in its type-1 cargo list, which is the one just
        // placed.
        String order = post("user/order_cargo/my_order_cargo_list", a, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        post("user/order_cargo/order_cargo_receive", a, "id", order);
        // The assignment caches the token and also returns it.
        return seller = a;
    }

    static String goods(String token, String name) {
        post("user/cargo/cargo_add", token, "cargo_name", name, "cid", "11", "price", "3.50", "cargo_pic", "pic.jpg",
                "detail_page[]", "page.jpg", "sku", "[]");
        // The id is found by searching the seller's own cargo list by name and taking the first
        // hit.
        return post("user/cargo/my_cargo_list", token, "keyword", name).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Each statistics row as the user reads it: rank, name, amount. */
    static List<String> rows(Fragment f) {
        return rows(list(f));
    }

    /** The slice labels the pie draws, or nothing while the empty placeholder shows instead. */
    static List<String> slices(Fragment f) {
        List<String> out = new ArrayList<>();
        // While the null_ll placeholder shows, the result is empty; the tests rely on this to know
        // a past range emptied the tab.
        if (f.getView().findViewById(R.id.null_ll).getVisibility() == View.VISIBLE) return out;
        View pie = f.getView().findViewById(R.id.pie_view);
        // The pie gets a fixed 600x600 layout so that draw has a size to work with.
        pie.layout(0, 0, 600, 600);
        // Each text is kept only while fewer texts than arcs have been kept. With arc, label, arc,
        // label, both labels count, but a text drawn before any arc or after the last label is
        // dropped.
        pie.draw(new Canvas() {
            int arcs;
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) { arcs++; }
            @Override
            public void drawText(String text, float x, float y, Paint paint) { if (out.size() < arcs) out.add(text); }
        });
        return out;
    }

    /** The room the list leaves under its first row. */
    static int spaceBelow(RecyclerView list) {
        View first = row(list, 0);
        // The decorated bottom minus the view's own bottom is the bottom inset that item
        // decorations add under the first row.
        return list.getLayoutManager().getDecoratedBottom(first) - first.getBottom();
    }

    static String range(Fragment f) {
        // Each label's texts print in brackets, so the result reads like "[2021-03-01～2021-03-31]
        // [自定义]".
        return texts(f.getView().findViewById(R.id.time_tv_1)) + " " + texts(f.getView().findViewById(R.id.time_tv_2));
    }

    /** Picks a range in OrderBillSelectTimeActivity, opened from the fragment's date label, and confirms. */
    static void pick(Activity host, Fragment f, int[] from, int[] to) {
        // Tapping the fragment's first time label opens the range picker screen.
        OrderBillSelectTimeActivity picker = open(host, f.getView().findViewById(R.id.time_tv_1));
        for (int[] day : new int[][]{from, to}) {
            // The first pass taps the start row and the second pass taps the end row; the check
            // compares array identity.
            click(picker, day == from ? R.id.start_time_ll : R.id.end_time_ll);
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The arrays hold 1-based months, while DatePickerDialog takes 0-based months, so 1
            // becomes 0.
            dialog.updateDate(day[0], day[1] - 1, day[2]);
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // The toolbar's right action confirms the picked range.
        tapRight(picker);
    }

    static void thirtyDays(Fragment f) {
        click(f.getView().findViewById(R.id.time_tv_2));
        // The 近30日 item lives in the popup that tapping the second label opened.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.thirty_tv));
    }

    static StatisticsActivity open() {
        // Opens the statistics screen from the main screen of the seeded seller.
        return open(startWith(seller()), R.id.statistics_ll);
    }

    @Test
    public void tabsShowTheStoredOrdersAndFollowTheRange() {
        StatisticsActivity stats = open();
        DistrictCountFragment district = fragment(stats, DistrictCountFragment.class);
        waitUntil(() -> rows(district).size() == 5);
        assertEquals(Arrays.asList("1 上海市 3", "2 北京市 2", "3 南京市 1", "4 广州市 1", "5 杭州市 1"), rows(district));
        // Percentages are rounded: 3 of 8 is 37.5% and shows as 38%, and 1 of 8 is 12.5% and shows
        // as 13%.
        assertEquals(Arrays.asList("上海市38%", "北京市25%", "南京市13%", "广州市13%"), slices(district));
        settle(stats);
        TextView label = district.getView().findViewById(R.id.time_tv_2);
        // After settle, the label's laid-out height must be at least its unconstrained measured
        // height, or the text was clipped.
        int shown = label.getHeight();
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue("range label cut to " + shown + " of " + label.getMeasuredHeight(), shown >= label.getMeasuredHeight());

        click(stats, R.id.cargo_count_tv);
        CargoCountFragment cargo = fragment(stats, CargoCountFragment.class);
        waitUntil(() -> rows(cargo).size() == 2);
        assertEquals(Arrays.asList("1 甲醇 5", "2 乙醇 2"), rows(cargo));
        // The second row's top is recorded so the spacing can be compared after the range round
        // trip; cargo's 5 of 7 gives 71% and 2 of 7 gives 29%.
        int second = row(list(cargo), 1).getTop();
        assertEquals(Arrays.asList("甲醇71%", "乙醇29%"), slices(cargo));

        click(stats, R.id.abnormal_tv);
        AbnormalCountFragment abnormal = fragment(stats, AbnormalCountFragment.class);
        waitUntil(() -> rows(abnormal).size() == 1);
        assertEquals(Arrays.asList("1 统计乙化工公司 2"), rows(abnormal));
        assertEquals(Arrays.asList("统计乙化100%"), slices(abnormal));

        // a range long past holds none of these orders; the 30-day preset brings them back
        pick(stats, cargo, new int[]{2020, 1, 1}, new int[]{2020, 1, 31});
        // A range with no orders shows the placeholder, so slices() returns nothing.
        waitUntil(() -> slices(cargo).isEmpty());
        assertEquals("[2020-01-01～2020-01-31] [自定义]", range(cargo));
        thirtyDays(cargo);
        waitUntil(() -> rows(cargo).size() == 2);
        assertEquals("rows spaced as before", second, row(list(cargo), 1).getTop());
        assertEquals("[近30日]", texts(cargo.getView().findViewById(R.id.time_tv_2)).toString());
    }

    @Test
    public void aRangePickedOnOneTabChangesThatTabOnly() {
        StatisticsActivity stats = open();
        DistrictCountFragment district = fragment(stats, DistrictCountFragment.class);
        waitUntil(() -> rows(district).size() == 5);
        int second = row(list(district), 1).getTop();
        click(stats, R.id.abnormal_tv);
        AbnormalCountFragment abnormal = fragment(stats, AbnormalCountFragment.class);
        waitUntil(() -> rows(abnormal).size() == 1);
        // The gap under the abnormal tab's only row is kept to compare once the 30-day preset
        // reloads it.
        int below = spaceBelow(list(abnormal));

        pick(stats, abnormal, new int[]{2021, 3, 1}, new int[]{2021, 3, 31});
        waitUntil(() -> slices(abnormal).isEmpty());
        assertEquals("[2021-03-01～2021-03-31] [自定义]", range(abnormal));
        // The abnormal tab's range leaves the district tab's five rows alone.
        assertEquals(5, rows(district).size());

        click(stats, R.id.district_tv);
        pick(stats, district, new int[]{2021, 3, 1}, new int[]{2021, 3, 31});
        waitUntil(() -> slices(district).isEmpty());
        // The abnormal tab is restored while the district tab still holds its custom range, which
        // is then checked as unchanged.
        thirtyDays(abnormal);
        waitUntil(() -> rows(abnormal).size() == 1);
        assertEquals("row spaced as before", below, spaceBelow(list(abnormal)));
        assertEquals("[2021-03-01～2021-03-31] [自定义]", range(district));
        thirtyDays(district);
        waitUntil(() -> rows(district).size() == 5);
        assertEquals("rows spaced as before", second, row(list(district), 1).getTop());
    }
}
