/*
 * Drives the shipper's screens for running, signed and disputed orders and for the documents list,
 * against a backend whose control endpoints move each order along as a carrier would. Each test
 * first makes a shipper of a fresh company with shipperOf, which also creates the shared receiving
 * company on its first call. loaded then ships an order to that company and has it taken and
 * loaded with bills and a video. Bill, route and video views cost package points, so tests buy a
 * package with pay and read the balance with points. urls reads the server's picture list, which
 * the tests compare with what the screens show or pass on.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tom.chemabanguser.view.activity.AbnormalOrderListActivity;
import tom.chemabanguser.view.activity.AbnormalReportDetailActivity;
import tom.chemabanguser.view.activity.AbnormalReportListActivity;
import tom.chemabanguser.view.activity.BigPhotoActivity;
import tom.chemabanguser.view.activity.LookOrderBillActivity;
import tom.chemabanguser.view.activity.OnRouteActivity;
import tom.chemabanguser.view.activity.OrderBillActivity;
import tom.chemabanguser.view.activity.OrderBillSelectTimeActivity;
import tom.chemabanguser.view.activity.OrderListActivity;
import tom.chemabanguser.view.activity.OrderListDetailActivity;
import tom.chemabanguser.view.activity.SetMealActivity;
import tom.chemabanguser.view.activity.SignOrderListActivity;
import tom.chemabanguser.view.activity.VideoActivity;
import tom.chemabanguser.view.fragment.OutOrderBillFragment;
import tom.chemabanguser.view.fragment.SignOrderBillFragment;
import tom.chemabanguser.view.fragment.SignOrderListFragment;

/** Jobs 23-26: bills, tracking, documents and disputes of running and signed orders. */
public class BillTest extends AppTest {

    /**
     * Company id of the receiving company, shared by every test in the class. It is set by the
     * first shipperOf call, so loaded and ship need shipperOf to have run first.
     */
    static String receiver;

    /** The shipper of a new company of its own (3-digit code, the job number); its orders go to another company. */
    static String shipperOf(String code) {
        // Built only once: the null check keeps later tests from creating the receiving company's
        // manager again.
        if (receiver == null) receiver = companyId(manager("13900050009", "票据收货公司"), "票据收货公司");
        // Mobiles follow the code: for "023" the manager is 13900050231 and the shipper
        // 13900050232. documentsPagedFilteredByKeywordAndPickedRange later logs in with the
        // manager's number.
        return shipper(manager("1390005" + code + "1", "发货公司" + code), "1390005" + code + "2");
    }

    /** An order the carrier (the stand-in's control calls) took and loaded with these outbound bills and this video. */
    static int loaded(String token, String end, String... outBills) {
        // Ships to the shared receiver. The returned order id is what the control calls and the
        // bill lookups key on.
        int id = ship(token, receiver, end, 320500, false);
        backend.control("carrier_take", map("id", id, "driver_id", 1));
        // Flat name/value pairs for post: four for id and video, then two per bill, each under the
        // repeated key pic. Two bills give eight entries: id, <id>, video, load.mp4, pic,
        // out1.jpg, pic, out2.jpg.
        String[] f = new String[4 + 2 * outBills.length];
        f[0] = "id"; f[1] = String.valueOf(id); f[2] = "video"; f[3] = "load.mp4";
        for (int k = 0; k < outBills.length; k++) { f[4 + 2 * k] = "pic"; f[5 + 2 * k] = outBills[k]; }
        post("control/carrier_load", null, f);
        return id;
    }

    /** The test's own purchase: a package ordered and marked paid by the billing side. */
    static void pay(String token) {
        // Orders package 1, then marks the first entry of the package order list as paid through
        // the control call.
        post("user/order_package/ali_pay", token, "id", "1");
        backend.control("pay_package", map("id", post("user/order_package/order_package_list", token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString()));
    }

    static int points(String token) {
        // Current points balance of the shipper's package account, read from score_account.
        return post("user/order_package/package_list", token).getAsJsonObject("data").get("score_account").getAsInt();
    }

    static List<String> urls(String token, String path, int id) {
        // Collects the pic field of each entry in server order, for comparing with the list a
        // photo screen receives.
        return java.util.stream.StreamSupport.stream(post(path, token, "id", String.valueOf(id)).getAsJsonArray("data").spliterator(), false)
                .map(e -> e.getAsJsonObject().get("pic").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void signedOrderBillsPagedFromTheTappedOne() {
        String token = shipperOf("023");
        int id = loaded(token, "常州", "out1.jpg", "out2.jpg");
        // The carrier signs with one sign picture, which puts the order in the signed list.
        post("control/carrier_sign", null, "id", String.valueOf(id), "pic", "sign1.jpg");
        SignOrderListActivity signs = tile(startWith(token), 6);
        RecyclerView ours = tab(signs, SignOrderListFragment.class, 4, 0);
        // The order shows in the first tab of the signed list. The second tab, fetched next, stays
        // empty for this company.
        assertTrue(rows(ours, 1).get(0).contains("常州仓库"));
        assertEquals(0, rows(tab(signs, SignOrderListFragment.class, 5, 1), 0).size());
        OrderListDetailActivity detail = open(signs, row(tab(signs, SignOrderListFragment.class, 4, 0), 0));
        waitUntil(() -> text(detail, R.id.order_num_tv).length() > 0);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.confirm_sign_tv).getVisibility());

        // Before any package is bought, the bill view is refused with a dialog and leads to the
        // package screen.
        click(detail, R.id.look_order_tv);
        assertEquals("您的次数不足,请购买套餐", confirm());
        assertEquals(SetMealActivity.class, next(detail).getClass());
        pay(token);
        LookOrderBillActivity bills = open(detail, R.id.look_order_tv);
        // One bill view costs one point: the package just bought is left with 9.
        assertEquals(9, points(token));
        RecyclerView out = tab(bills, OutOrderBillFragment.class, -1, 0);
        assertEquals(List.of("出库单", "出库单"), rows(out, 2));
        // Tapping the second picture opens the pager at index 1 of the two out bills. The full URL
        // list arrives in server order as the list extra.
        BigPhotoActivity photos = open(bills, row(out, 1).findViewById(R.id.iv));
        ViewPager pager = photos.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(urls(token, "user/personal/get_order_bill", id), photos.getIntent().getSerializableExtra("list"));
        RecyclerView signed = tab(bills, SignOrderBillFragment.class, -1, 1);
        assertEquals(List.of("签收单"), rows(signed, 1));
        // The sign picture is served from the backend's files path under its uploaded name.
        assertTrue(urls(token, "user/personal/get_order_bill_sign", id).get(0).endsWith("/files/sign1.jpg"));
    }

    @Test
    public void routeDrawnAndVideoPlayedEachChargedOnce() {
        String token = shipperOf("024");
        // No outbound bills, only the loading video.
        int id = loaded(token, "嘉兴");
        // One route point is added so the detail's current address and the route list have
        // something to show.
        backend.control("route_point", map("id", id, "name", "松江服务区", "lat", "31.0", "lng", "121.2"));
        pay(token);
        OrderListActivity running = tile(startWith(token), 5);
        rows(running.findViewById(R.id.recycler), 1);
        OrderListDetailActivity detail = open(running, row(running.findViewById(R.id.recycler), 0));
        waitUntil(() -> text(detail, R.id.this_address_tv).equals("松江服务区"));

        OnRouteActivity route = open(detail, R.id.location_detail_ll);
        List<String> points = rows(route.findViewById(R.id.recycler), 2);
        // The added point comes first, followed by a row starting with 上海.
        assertTrue(points.toString(), points.get(0).startsWith("松江服务区") && points.get(1).startsWith("上海"));
        settle(route);
        // No toast was shown while the route screen settled.
        assertEquals(null, toast());

        VideoActivity video = open(detail, R.id.video_tv);
        VideoView view = video.findViewById(R.id.videoView);
        // The player is given the loading video uploaded in loaded.
        waitUntil(() -> String.valueOf(shadowOf(view).getVideoURIString()).endsWith("/files/load.mp4"));
        // A second route view. The bill test is left with 9 after one view, so 8 here means the
        // route and the video took one point each and this repeat took none.
        open(detail, R.id.location_detail_ll);
        assertEquals(8, points(token));
    }

    @Test
    public void documentsPagedFilteredByKeywordAndPickedRange() {
        String token = shipperOf("025");
        // One 宁波 order first, then eleven to 温州, twelve in all. The oldest and only 宁波 row
        // therefore lands last, at index 11.
        ship(token, receiver, "宁波", 320500, false);
        for (int k = 0; k < 11; k++) ship(token, receiver, "温州", 320500, false);
        // Logs in by password as the company's manager, 13900050251 from shipperOf("025"), and
        // opens the documents from that main screen.
        Activity main = startWith(post("user/user/login", null, "mobile", "13900050251", "password", "123456").getAsJsonObject("data").get("token").getAsString());
        OrderBillActivity docs = open(main, R.id.order_ll);
        RecyclerView list = docs.findViewById(R.id.recycler);
        assertTrue(rows(list, 12).get(11).contains("宁波"));

        // a new range starts again from the first page
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        Calendar today = Calendar.getInstance();
        // Yesterday to today takes in every order this test made.
        pick(docs, day, today, null);
        assertTrue(rows(list, 12).get(11).contains("宁波"));
        // The keyword leaves the single 宁波 order, still waiting to be taken.
        search(docs, "宁波");
        assertTrue(rows(list, 1).get(0).contains("宁波"));
        assertTrue(rows(list, 1).get(0).contains("待接单"));
        // A range of yesterday alone holds none of today's orders.
        pick(docs, day, day, null);
        assertEquals(0, rows(list, 0).size());
        // A start with no end must be refused, and the picker must stay open.
        pick(docs, today, null, "请选择结束时间!");
    }

    /** Picks the range in OrderBillSelectTimeActivity and taps 完成, then waits for the list; a missing end is refused with the given toast. */
    static void pick(Activity docs, Calendar from, Calendar to, String refusal) {
        OrderBillSelectTimeActivity picker = open(docs, R.id.select_time_rl);
        // One date sets only the start; two set the start and the end.
        Calendar[] days = to == null ? new Calendar[]{from} : new Calendar[]{from, to};
        for (int k = 0; k < days.length; k++) {
            Calendar c = days[k];
            click(picker, k == 0 ? R.id.start_time_ll : R.id.end_time_ll);
            // Each tap opens a new date dialog, and the latest dialog is the one just opened.
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        tapRight(picker);
        // The picker closes only when the range is accepted.
        assertEquals(refusal == null, picker.isFinishing());
        if (refusal != null) assertEquals(refusal, toast());
        else settle(docs);
    }

    @Test
    public void disputeReportsCommentedAndEmptyCommentRefused() {
        String token = shipperOf("026");
        int id = loaded(token, "合肥");
        // Files a report on the order from the control side, with text and two pictures.
        post("control/abnormal_report", null, "id", String.valueOf(id), "content", "货物破损", "user_type", "3", "pic", "damage1.jpg", "pic", "damage2.jpg");
        // The report's id, taken from the first entry of the order's report list, keys the
        // comments.
        String reportId = post("user/abnormal_report/abnormal_report_list", token, "id", String.valueOf(id)).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Twelve comments, 跟进第1条 to 跟进第12条, are posted before the screen opens, so the comment
        // list has more than one page to show.
        for (int k = 1; k <= 12; k++) post("user/abnormal_report/abnormal_comment_add", token, "id", reportId, "content", "跟进第" + k + "条");
        AbnormalOrderListActivity disputes = tile(startWith(token), 2);
        RecyclerView list = disputes.findViewById(R.id.recycler);
        assertTrue(rows(list, 1).get(0).contains("合肥仓库"));
        OrderListDetailActivity detail = open(disputes, row(list, 0));
        // The detail is ready once the driver field reads 张师傅.
        waitUntil(() -> text(detail, R.id.car_condition_msg_tv).equals("张师傅"));
        assertEquals("司机", text(detail, R.id.driver_name_tv));
        AbnormalReportListActivity reports = open(detail, R.id.abnormal_more_rl);
        RecyclerView reportList = reports.findViewById(R.id.recycler);
        // A report row joins the reporter's name and the content.
        assertTrue(rows(reportList, 1).get(0).matches("张师傅 .*货物破损"));
        AbnormalReportDetailActivity report = open(reports, row(reportList, 0));
        RecyclerView comments = report.findViewById(R.id.comment_recycler);
        // the list shows its end: the second page follows the first
        assertTrue(rows(comments, 12).get(11).endsWith(" 跟进第1条"));
        assertEquals("货物破损", text(report, R.id.content_tv));
        RecyclerView pictures = report.findViewById(R.id.pic_recycler);
        // Both report pictures are listed, and tapping the second opens the pager at index 1.
        assertEquals(2, rows(pictures, 2).size());
        BigPhotoActivity photo = open(report, row(pictures, 1));
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.vp)).getCurrentItem());

        // Empty input is refused with a toast.
        click(report, R.id.button);
        assertEquals("请输入评论内容!", toast());
        type(report, R.id.ed, "请尽快处理");
        click(report, R.id.button);
        // after posting, the list is the server's comments again, newest first, each once
        List<String> shown = rows(comments, 13);
        assertTrue(shown.get(0).matches("发货员0262 .*请尽快处理"));
        // The input box is cleared after a successful post.
        assertEquals("", text(report, R.id.ed));
        List<String> server = new ArrayList<>();
        post("user/abnormal_report/abnormal_comment_list", token, "id", reportId, "count", "20").getAsJsonArray("data")
                .forEach(c -> server.add(c.getAsJsonObject().get("content").getAsString()));
        // Each row ends with its content after the last space, so cutting there gives the text
        // alone, because the contents used here have no spaces. The two lists must match in order
        // and length.
        assertEquals(server, shown.stream().map(r -> r.substring(r.lastIndexOf(' ') + 1)).collect(Collectors.toList()));
    }
}
