/*
 * Follows a company's search for carriers on the logistics tab and again from the shipment form's
 * carrier picker, checking row texts against the carriers the server holds. The shipper ships one
 * order, so 顺达 moves into the cooperating list after a pull-to-refresh. list reaches a tab's
 * RecyclerView through the page's child fragments, and pull simulates a downward drag with raw
 * touch events.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tom.chemabanguser.view.activity.LogisticsHomePageActivity;
import tom.chemabanguser.view.activity.LogisticsReceiverActivity;
import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.SelectLogisticsActivity;
import tom.chemabanguser.view.fragment.LogisticsFragment;
import tom.chemabanguser.view.fragment.ShipmentsFragment;

/** Job 18: carriers found by tab, region and keyword, a carrier's home page and its receivers. Also the screen helpers of jobs 19-20. */
public class LogisticsTest extends AppTest {

    @Test
    public void findCarriersTest() {
        // me is a shipper account under a new manager, and to is the receiving company's id.
        String me = shipper(manager("13900040001", "寻车测试公司"), "13900040002");
        String to = companyId(manager("13900040003", "寻车收货公司"), "寻车收货公司");
        MainActivity main = startWith(me);
        click(main, R.id.logistics_ll);
        settle(main);
        LogisticsFragment page = fragment(main, LogisticsFragment.class);
        RecyclerView cooperating = list(page, 1), recommended = list(page, 2);
        // Before any order, the cooperating list holds only the empty placeholder.
        assertEquals(Arrays.asList("暂无数据"), texts(laidOut(cooperating)));

        // the company gives 顺达 an order elsewhere; pulling the list down shows it as a partner
        ship(me, to, "广州", 440100, false);
        // The drag goes to the list's parent, the refresh layout.
        pull((View) cooperating.getParent());
        // The row text joins name, region, credit score and the order count of 1.
        assertEquals(Arrays.asList("顺达化工物流有限公司 地区: 上海市上海市浦东新区物流园1号 信用值98分 1 成交单数"), rows(cooperating, 1));

        // recommended: ten a page, the eleventh once the list's end shows
        ((TabLayout) page.getView().findViewById(R.id.tab)).getTabAt(1).select();
        settle(main);
        // Called without a count, rows returns what is shown now: one page of ten.
        List<String> first = rows(recommended);
        assertEquals(10, first.size());
        assertTrue(first.get(0), first.get(0).startsWith("东方危运有限公司 地区: 浙江省杭州市 信用值81分 0"));
        List<String> all = rows(recommended, 11);
        assertTrue(all.get(10).startsWith("顺达化工物流有限公司"));

        // The keyword search narrows the list to one carrier.
        search(main, page.getView(), "安通");
        assertTrue(rows(recommended, 1).get(0).startsWith("安通危运有限公司 地区: 江苏省南京市"));

        ((EditText) page.getView().findViewById(R.id.ed)).setText("");
        click(page.getView().findViewById(R.id.start_tv));
        // The start is set at province level only (null city), while the end gets both province
        // and city.
        region(main, "上海市", null);
        click(page.getView().findViewById(R.id.end_tv));
        region(main, "广东省", "广州市");
        // Each label shows the most specific level chosen.
        assertEquals("上海市", text(page.getView(), R.id.start_tv));
        assertEquals("广州市", text(page.getView(), R.id.end_tv));
        // The two region filters together leave one carrier.
        rows(recommended, 1);

        // the home page from the logistics tab only shows the carrier
        Activity home = open(main, row(recommended, "顺达化工物流有限公司"));
        settle(home);
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("顺达化工物流有限公司", "信用值98分", "0", "上海市上海市浦东新区物流园1号",
                "专业危化品运输,覆盖华东、华南。", "上海市", "广州市、浙江省", "广东省", "客服", "客服电话")));
        assertEquals(View.GONE, home.findViewById(R.id.btn).getVisibility());
        // The permission is granted before the phone tap, which then shows a dialog with the
        // number and the cancel and confirm buttons.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(home.findViewById(R.id.mobile_recycler), 0).findViewById(R.id.phone_iv));
        assertEquals(Arrays.asList("021-00000001", "取消", "确认"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The dialog is dismissed so later getLatestDialog calls do not see it.
        ShadowDialog.getLatestDialog().dismiss();

        // from the shipment form: carriers serving 广东 -> 上海, the home page leads to its receivers, searched by name
        click(main, R.id.shipments_ll);
        settle(main);
        SelectLogisticsActivity select = open(main, R.id.logistics_rl);
        settle(select);
        RecyclerView carriers = list(fragment(select, Fragment.class, 2));
        ((TabLayout) select.findViewById(R.id.tab)).getTabAt(1).select();
        rows(carriers, 10);
        click(select, R.id.start_tv);
        // The 广东 to 上海 route leaves one of the ten carriers.
        region(select, "广东省", null);
        click(select, R.id.end_tv);
        region(select, "上海市", null);
        rows(carriers, 1);
        // The next detail request fails, so this home page has no data and its button starts
        // nothing.
        backend.failNext.add("user/order/logistics_company_detail");
        Activity failed = open(select, row(carriers, "顺达化工物流有限公司"));
        settle(failed);
        click(failed, R.id.btn);
        assertEquals(null, shadowOf(failed).peekNextStartedActivity());
        LogisticsHomePageActivity home2 = open(select, row(carriers, "顺达化工物流有限公司"));
        settle(home2);
        // With the detail loaded, the button opens the carrier's receivers.
        LogisticsReceiverActivity receivers = open(home2, R.id.btn);
        settle(receivers);
        RecyclerView people = receivers.findViewById(R.id.recycler);
        // Each row is a name followed by a role.
        assertEquals(Arrays.asList("李经理 经理", "王调度 调度"), rows(people));
        search(receivers, "王");
        assertEquals(Arrays.asList("王调度 调度"), rows(people, 1));
        click(row(people, "王调度"));
        // Picking a receiver closes the whole chain back to the shipment form, which then names
        // the carrier.
        assertTrue(receivers.isFinishing() && home2.isFinishing() && select.isFinishing());
        assertEquals("顺达化工物流有限公司", text(fragment(main, ShipmentsFragment.class).getView(), R.id.logistics_tv));
    }

    /** The list of a carrier tab (type 1 cooperating, 2 recommended). */
    static RecyclerView list(LogisticsFragment page, int type) {
        // The tabs are nested fragments, so the lookup goes through the page's child fragment
        // manager.
        return list(fragment(page.getChildFragmentManager(), Fragment.class, type));
    }

    /** Drags a pull-to-refresh layout down from its top and lets go. */
    static void pull(View v) {
        // All four events share one down time, as the events of a single gesture do.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: down at 10, moves to 200 and 400, then up at
        // 400, a drag of 390 pixels.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        // The x coordinate stays at 50, and the meta state is 0.
        for (int[] e : moves) v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
    }
}
