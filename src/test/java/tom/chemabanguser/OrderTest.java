/*
 * Follows shipment orders from waiting for a carrier through contract, running and abnormal
 * reports to signed. The carrier's side is played by backend.control calls or plain API posts. One
 * receiving company and its shipper are created lazily and kept in static fields for every test in
 * the class. Each test makes its own shipping company from a three-digit code, so mobiles do not
 * collide. The tests check the list tiles, tabs and detail screens, and read held order states
 * back through order().
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.OrderDetailActivity;
import tom.chemabanguser.view.activity.OrderListActivity;
import tom.chemabanguser.view.activity.OrderListDetailActivity;
import tom.chemabanguser.view.activity.SignOrderListActivity;
import tom.chemabanguser.view.activity.WaitContractActivity;
import tom.chemabanguser.view.activity.WaitContractOrderDetailActivity;
import tom.chemabanguser.view.activity.WaitOrderActivity;
import tom.chemabanguser.view.fragment.ShipmentsFragment;
import tom.chemabanguser.view.fragment.SignOrderListFragment;
import tom.chemabanguser.view.fragment.WaitContractFragment;
import tom.chemabanguser.view.fragment.WaitOrderFragment;

/** Jobs 21-22: shipment orders from waiting for a carrier to signed, the carrier played by the stand-in's control calls. */
public class OrderTest extends AppTest {

    /**
     * Shared by all tests: created once by receiver(), and receiverCompany is set in the same
     * step.
     */
    static String receiver, receiverCompany;

    /** The company the orders go to, and its shipper (who confirms receipt). */
    static synchronized String receiver() {
        // The null check with synchronized makes the receiving company only once. Later calls
        // reuse the same token and company id.
        if (receiver == null) {
            receiver = shipper(manager("13900050001", "订单收货公司"), "13900050002");
            receiverCompany = companyId(receiver, "订单收货公司");
        }
        return receiver;
    }

    /** The shipper of a new company of its own (3-digit code, e.g. the job number). */
    static String shipperOf(String code) {
        // Makes sure receiverCompany is set before any publish uses it.
        receiver();
        // The code is set inside the mobiles: "027" gives 13900050271 for the manager and
        // 13900050272 for the shipper.
        return shipper(manager("1390005" + code + "1", "发货公司" + code), "1390005" + code + "2");
    }

    static int publish(String token, String end, boolean contract) {
        // Every order goes to the shared receiving company with the same fixed region code.
        return ship(token, receiverCompany, end, 320500, contract);
    }

    /** The order as the stand-in holds it, seen by this user. */
    static JsonObject order(String token, int id) {
        return post("user/order/order_detail", token, "id", String.valueOf(id)).getAsJsonObject("data");
    }

    /** A later page that fails to come is asked for again from the footer, under the rows shown, on each list the orders pass; a detail that failed copies nothing. */
    @Test
    public void failedPageAskedAgainAndFailedDetail() {
        String token = shipperOf("027");
        List<Integer> ids = new ArrayList<>();
        // Eleven orders with a contract. The list shows the newest first, so row 10 holds the
        // first order, 常州1.
        for (int k = 1; k <= 11; k++) ids.add(publish(token, "常州" + k, true));
        MainActivity main = startWith(token);
        WaitOrderActivity waiting = tile(main, 3);
        RecyclerView list = tab(waiting, WaitOrderFragment.class, 2, 0);
        assertTrue(failedPageAskedAgain(list, "user/order/order_waiting_list").get(10).contains("常州1仓库"));

        // Makes the next detail request fail. The copy tap then has nothing to copy and the screen
        // stays open.
        backend.failNext.add("user/order/order_waiting_detail");
        OrderDetailActivity detail = open(waiting, row(list, 0));
        settle(detail);
        click(detail, R.id.copy_tv);
        assertFalse(detail.isFinishing());

        // Taken orders move to the wait-contract tile, where the same paging check runs.
        for (int id : ids) backend.control("carrier_take", map("id", id, "driver_id", 1));
        WaitContractActivity contracts = tile(main, 4);
        assertTrue(failedPageAskedAgain(tab(contracts, WaitContractFragment.class, 1, 0), "user/order/order_list").get(10).contains("常州1仓库"));
        // Contract, load and an abnormal report for each order, so every order appears on both the
        // running list and the abnormal list.
        for (int id : ids) {
            backend.control("carrier_contract", map("id", id));
            backend.control("carrier_load", map("id", id));
            backend.control("abnormal_report", map("id", id, "content", "包装破损"));
        }
        assertTrue(failedPageAskedAgain(tile(main, 5).findViewById(R.id.recycler), "user/order/order_list").toString().contains("常州1仓库"));
        assertTrue(failedPageAskedAgain(tile(main, 2).findViewById(R.id.recycler), "user/abnormal_report/abnormal_order_list").toString().contains("常州1仓库"));
        // Signing moves the orders to the sign list tab.
        for (int id : ids) backend.control("carrier_sign", map("id", id));
        SignOrderListActivity signs = tile(main, 6);
        assertTrue(failedPageAskedAgain(tab(signs, SignOrderListFragment.class, 4, 0), "user/order/order_list").toString().contains("常州1仓库"));
    }

    @Test
    public void waitingOrderShownCancelledAndRepublished() {
        String token = shipperOf("021");
        int first = publish(token, "苏州", false), second = publish(token, "昆山", false);
        MainActivity main = startWith(token);
        WaitOrderActivity waiting = tile(main, 3);
        RecyclerView list = tab(waiting, WaitOrderFragment.class, 2, 0);
        // Newest first: 昆山 was published after 苏州.
        List<String> rows = rows(list, 2);
        assertTrue(rows.toString(), rows.get(0).contains("昆山仓库") && rows.get(1).contains("苏州仓库"));
        // The taken tab is empty while nothing has been taken.
        assertEquals(0, rows(tab(waiting, WaitOrderFragment.class, 1, 1), 0).size());

        // Row 1 is the older order, 苏州, which is the one cancelled.
        OrderDetailActivity detail = open(waiting, row(tab(waiting, WaitOrderFragment.class, 2, 0), 1));
        settle(detail);
        assertEquals(null, toast());
        assertEquals("86.3km", text(detail, R.id.distance_tv));
        assertTrue(texts(detail).containsAll(List.of("浦东新区物流园1号", "苏州仓库", "化工原料", "9.6米")));
        // The bottom bar with cancel and republish shows for a waiting order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_ll).getVisibility());
        click(detail, R.id.cancel_tv);
        waitUntil(detail::isFinishing);
        // After the cancel, the held order reads state 14.
        assertEquals(14, order(token, first).get("state").getAsInt());
        // The list refreshes to its one remaining order.
        assertTrue(rows(list, 1).get(0).contains("昆山仓库"));

        OrderDetailActivity other = open(waiting, row(list, 0));
        waitUntil(() -> text(other, R.id.order_num_tv).length() > 0);
        click(other, R.id.republish_tv);
        waitUntil(other::isFinishing);
        MainActivity again = next(other);
        // Republishing returns to the main screen on page 2, with the form prefilled from the
        // order.
        assertEquals(2, ((ViewPager) again.findViewById(R.id.vp)).getCurrentItem());
        View form = fragment(again, ShipmentsFragment.class).getView();
        assertEquals("浦东新区物流园1号 昆山仓库", text(form, R.id.pick_up_good_tv) + " " + text(form, R.id.un_load_tv));
        // The original order keeps state 0, so republishing does not change it.
        assertEquals(0, order(token, second).get("state").getAsInt());

        // published again as it was, its times kept to the minute
        open(again, form.findViewById(R.id.btn));
        assertEquals("发布成功", toast());
        JsonObject republished = post("user/order/company_order_list", token, "keyword", "昆山").getAsJsonArray("data").get(0).getAsJsonObject();
        SimpleDateFormat minute = new SimpleDateFormat("MM-dd HH:mm");
        // Held times are in seconds, so they are multiplied by 1000 to make a Date.
        assertEquals("01-10 18:00 01-12 18:00", minute.format(new Date(republished.get("driver_receive_end_time").getAsLong() * 1000))
                + " " + minute.format(new Date(republished.get("discharge_cargo_end_time").getAsLong() * 1000)));
    }
    @Test
    public void takenOrderWaitsForContractRunsAndIsReceived() {
        String token = shipperOf("022");
        int id = publish(token, "无锡", true);
        // The order is taken at a set price with driver 1, and its detail shows that driver's
        // plate, name and car length.
        backend.control("carrier_take", map("id", id, "price", "1800.00", "driver_id", 1));
        MainActivity main = startWith(token);
        WaitContractActivity contracts = tile(main, 4);
        RecyclerView toSign = tab(contracts, WaitContractFragment.class, 1, 0);
        assertTrue(rows(toSign, 1).get(0).contains("无锡仓库"));
        WaitContractOrderDetailActivity detail = open(contracts, row(toSign, 0));
        // The detail loads asynchronously, so the plate field is awaited before it is read.
        waitUntil(() -> text(detail, R.id.plate_num_tv).length() > 0);
        assertEquals("沪A12345 张师傅 车长9.6米", text(detail, R.id.plate_num_tv) + " " + text(detail, R.id.nick_name_tv) + " " + text(detail, R.id.car_length_tv));

        backend.control("carrier_contract", map("id", id));
        // The tile is opened again so the lists are fetched after the contract. The order moves
        // from tab 1 to tab 2.
        contracts = tile(main, 4);
        assertEquals(0, rows(tab(contracts, WaitContractFragment.class, 1, 0), 0).size());
        assertTrue(rows(tab(contracts, WaitContractFragment.class, 2, 1), 1).get(0).contains("无锡仓库"));

        // Loading is posted with a picture and a video, as the carrier would upload them.
        post("control/carrier_load", null, "id", String.valueOf(id), "pic", "out1.jpg", "video", "load.mp4");
        OrderListActivity running = tile(main, 5);
        RecyclerView list = running.findViewById(R.id.recycler);
        assertTrue(rows(list, 1).get(0).contains("顺达化工物流有限公司"));
        OrderListDetailActivity onRoad = open(running, row(list, 0));
        RecyclerView drivers = onRoad.findViewById(R.id.recycler);
        assertTrue(rows(drivers, 1).get(0).contains("沪A12345"));
        assertEquals("上海", text(onRoad, R.id.this_address_tv));
        // The sender's detail hides the confirm-sign button while the order is running.
        assertEquals(View.INVISIBLE, onRoad.findViewById(R.id.confirm_sign_tv).getVisibility());

        post("control/carrier_sign", null, "id", String.valueOf(id), "pic", "sign1.jpg");
        // The receiving shipper's session opens the sign list to confirm receipt.
        SignOrderListActivity toReceive = tile(startWith(receiver()), 6);
        RecyclerView mine = tab(toReceive, SignOrderListFragment.class, 5, 1);
        OrderListDetailActivity signed = open(toReceive, row(mine, "无锡仓库"));
        waitUntil(() -> signed.findViewById(R.id.confirm_sign_tv).getVisibility() == View.VISIBLE);
        click(signed, R.id.confirm_sign_tv);
        // Confirmation needs a dialog; confirm() returns its message.
        assertEquals("是否确认签收?", confirm());
        waitUntil(signed::isFinishing);
        assertEquals("签收成功", toast());
        // After receipt, the held order reads state 13.
        assertEquals(13, order(token, id).get("state").getAsInt());
    }

    /** Cancel and republish are offered to the shipper (auth 2) on a waiting order only, as the stand-in refuses the rest. */
    @Test
    public void cancelOfferedToTheShipperWhileWaitingOnly() {
        // Creates the shared receiver first, so publish has a company to ship to.
        receiver();
        String boss = manager("13900050201", "发货公司020"), token = shipper(boss, "13900050202");
        int taken = publish(token, "常熟", false);
        publish(token, "太仓", false);
        // Only the first order is taken; the second stays waiting.
        backend.control("carrier_take", map("id", taken));
        WaitOrderActivity list = tile(startWith(token), 3);
        RecyclerView takenTab = tab(list, WaitOrderFragment.class, 1, 1);
        assertTrue(rows(takenTab, 1).get(0).contains("常熟仓库"));
        OrderDetailActivity detail = open(list, row(takenTab, 0));
        waitUntil(() -> text(detail, R.id.order_num_tv).length() > 0);
        // No bottom bar on a taken order, and the API refuses the cancel as well.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_ll).getVisibility());
        assertEquals("订单已被接单,无法取消", post("user/order/order_cancel", token, "id", String.valueOf(taken)).get("message").getAsString());

        // The manager of the same company sees the waiting order without the bar.
        WaitOrderActivity managers = tile(startWith(boss), 3);
        RecyclerView waiting = tab(managers, WaitOrderFragment.class, 2, 0);
        assertTrue(rows(waiting, 1).get(0).contains("太仓仓库"));
        OrderDetailActivity managerView = open(managers, row(waiting, 0));
        waitUntil(() -> text(managerView, R.id.order_num_tv).length() > 0);
        assertEquals(View.GONE, managerView.findViewById(R.id.bottom_ll).getVisibility());
    }
}
