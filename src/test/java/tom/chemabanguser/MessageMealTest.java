/*
 * Drives the app under Robolectric against the test backend to check two things: the notices list,
 * with its paging and swipe delete, and buying service packages by Alipay or WeChat. Each test
 * seeds its orders and notices through API posts and backend.control calls, and only then starts
 * the UI. Helpers read the visible rows of a RecyclerView after scrolling to a position, open a
 * row's swipe menu by stepping animation frames, and walk from the home screen to the package
 * screen to pick a package and a pay way. The Alipay outcome comes from a static result status on
 * PayTask, which a test may change and the @After resets. A WeChat answer goes through the SDK's
 * message channel to the pay entry activity, as the WeChat app would send it.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tom.chemabanguser.view.activity.MessageListActivity;
import tom.chemabanguser.view.activity.SetMealActivity;
import tom.chemabanguser.view.activity.SetMealOrderActivity;
import tom.chemabanguser.view.fragment.CompanyOkFragment;
import tom.chemabanguser.wxapi.WXPayEntryActivity;

/** Job 28: the notices list, paging and swipe delete; job 29: service packages paid by Alipay or WeChat. */
public class MessageMealTest extends AppTest {

    /**
     * Puts the static Alipay result back to "6001" after each test, so a test that switched it to
     * "9000" does not make later Alipay payments succeed.
     */
    @After
    public void unpaid() {
        PayTask.setResultStatusForTest("6001");
    }

    /** The rows a list shows, each as its texts joined, after the user scrolls to the given row. */
    static List<String> scrolled(RecyclerView recycler, int scrollTo) {
        // The scroll only takes effect once the main looper runs, so idle() must come before the
        // children are read.
        recycler.scrollToPosition(scrollTo);
        idle();
        List<String> out = new ArrayList<>();
        // Only the children laid out now are read, so the result is the visible window and not the
        // whole adapter. After scrolling to 12 of 13 items, it holds the last few rows, which is
        // why callers take sublists from its end.
        for (int k = 0; k < recycler.getChildCount(); k++) out.add(String.join(" ", texts(recycler.getChildAt(k))));
        return out;
    }

    /** Opens the row's right-hand menu, as swiping it left does, frames running until it settles. */
    static void swipeOpen(SwipeMenuLayout row) {
        // This only starts the menu's scroller. Nothing draws under Robolectric, so the loop below
        // pumps it: 40 frames of 16 ms (640 ms of clock), each followed by computeScroll.
        row.smoothOpenRightMenu();
        for (int k = 0; k < 40; k++) {
            advance(16);
            row.computeScroll();
        }
    }

    /**
     * Counts every adapter item, laid out or not, unlike scrolled, which sees only the visible
     * children.
     */
    static int count(RecyclerView recycler) {
        return recycler.getAdapter().getItemCount();
    }

    /** The first view of the type that holds something. */
    static <T extends View> T child(View v, Class<T> type) {
        // An empty ViewGroup of the type is skipped so the search goes deeper, while a plain View
        // of the type matches at once. The search is depth-first in child order and returns null
        // if nothing matches.
        if (type.isInstance(v) && (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() > 0)) return type.cast(v);
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            T found = child(((ViewGroup) v).getChildAt(k), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void noticesListPageAndDeleteBySwipe() {
        // Two companies: notices go to the first, which ships orders to the second.
        String token = manager("13900060101", "消息甲化工公司"), other = manager("13900060102", "消息乙化工公司");
        String to = companyId(other, "消息乙化工公司");
        for (int k = 0; k < 11; k++) ship(token, to, "目的地", 310100, false);
        JsonArray orders = post("user/order/company_order_list", token, "count", "20").getAsJsonArray("data");
        // All 11 orders are taken and the first is also loaded, so twelve notices exist. After one
        // is deleted, the held list is expected to count 11.
        for (int k = 0; k < 11; k++) backend.control("carrier_take", map("id", orders.get(k).getAsJsonObject().get("id").getAsString()));
        backend.control("carrier_load", map("id", orders.get(0).getAsJsonObject().get("id").getAsString()));

        Activity main = startWith(token);
        // tapRight needs the fragment's view, which exists only once the fragment has been
        // created.
        waitUntil(() -> fragment(main, CompanyOkFragment.class).getView() != null);
        tapRight(fragment(main, CompanyOkFragment.class).getView());
        MessageListActivity messages = next(main);
        RecyclerView recycler = messages.findViewById(R.id.recycler);
        // The first page arrives asynchronously, so the count is awaited rather than read.
        waitUntil(() -> count(recycler) == 11);
        String invite = "顺达化工物流有限公司 订单邀请 王调度 上海 → 目的地 删除";
        List<String> shown = scrolled(recycler, 0);
        assertEquals("顺达化工物流有限公司 订单通知 王调度 上海 → 目的地 删除", shown.get(0));
        assertEquals(invite, shown.get(1));

        // scrolling to the end loads the next page: 2 more invitations, and no more after them
        scrolled(recycler, 10);
        // Scrolling near the last row is what asks for the next page. The count grows to 13 only
        // after that request returns.
        waitUntil(() -> count(recycler) == 13);
        List<String> end = scrolled(recycler, 12);
        assertEquals(Arrays.asList(invite, invite, "没有更多数据了 删除"), end.subList(end.size() - 3, end.size()));

        // swipe the newest (the loading notice) open and tap 删除: the list is read again from its first page
        scrolled(recycler, 0);
        // Position 0 is the newest notice, the one raised when the first order was loaded.
        SwipeMenuLayout row = (SwipeMenuLayout) recycler.findViewHolderForAdapterPosition(0).itemView;
        swipeOpen(row);
        assertTrue(row.isRightMenuOpen());
        // The first child of the menu view is the delete button.
        child(row, SwipeMenuView.class).getChildAt(0).performClick();
        // The list is read again from its first page. Its top row becoming an invitation shows the
        // loading notice is gone.
        waitUntil(() -> scrolled(recycler, 0).get(0).equals(invite));
        assertEquals(11, count(recycler));
        JsonArray held = post("user/user_notice/notice_list", token, "count", "20").getAsJsonArray("data");
        assertEquals(11, held.size());
        // The held JSON is the assertion message, so a failure prints what the backend still
        // holds.
        assertTrue(held.toString(), !held.toString().contains("\"notice_type\":3"));
    }

    /** From the home screen through 公司管理 to 套餐详情, once the packages have loaded. */
    static SetMealActivity packages(Activity main) {
        // Goes through the company management screen, since the package screen is opened from
        // there.
        Activity company = open(main, R.id.company_manager_ll);
        SetMealActivity meal = open(company, R.id.set_meal_rl);
        // Packages load asynchronously, and both payment tests rely on exactly three being shown.
        waitUntil(() -> count(meal.findViewById(R.id.recycler)) == 3);
        return meal;
    }

    /** Picks the package in the given cell and the pay way, then taps 支付. */
    static void pay(SetMealActivity meal, int cell, int way) {
        RecyclerView recycler = meal.findViewById(R.id.recycler);
        // Scrolling to the top binds the view holders; findViewHolderForAdapterPosition returns
        // null for a position that is not bound.
        scrolled(recycler, 0);
        // The package is picked first, then the pay way, then 支付.
        click(recycler.findViewHolderForAdapterPosition(cell).itemView);
        click(meal, way);
        click(meal, R.id.btn);
    }

    static JsonArray packageOrders(String token) {
        // A count of 20 fetches all of one test's package orders in a single page.
        return post("user/order_package/order_package_list", token, "count", "20").getAsJsonArray("data");
    }

    @Test
    public void alipayEndsUnpaidAndTheOrderListsUnpaid() {
        String token = manager("13900060201", "套餐甲化工公司");
        Activity main = startWith(token);
        SetMealActivity meal = packages(main);
        assertEquals("[￥99.00 购买10点 赠送0点, ￥299.00 购买40点 赠送5点, ￥599.00 购买100点 赠送20点]", scrolled(meal.findViewById(R.id.recycler), 0).toString());
        assertEquals("0点", text(meal, R.id.point_num_tv));

        // Choosing a pay way without a package must be refused before any request is made.
        click(meal, R.id.alipay_re);
        click(meal, R.id.btn);
        assertEquals("请选择套餐", toast());

        // This Alipay run ends in failure: the screen finishes, yet the order is recorded with
        // is_pay 0 and a value of 10 points.
        pay(meal, 0, R.id.alipay_re);
        waitUntil(() -> "支付失败".equals(toast()));
        assertTrue(meal.isFinishing());
        JsonObject order = packageOrders(token).get(0).getAsJsonObject();
        assertEquals("alipay 0 10", order.get("pay_way").getAsString() + " " + order.get("is_pay").getAsInt() + " " + order.get("value").getAsInt());

        // Ten more Alipay requests through the API. The point count read next stays 0点, so these
        // requests credit nothing.
        for (int k = 0; k < 10; k++) post("user/order_package/ali_pay", token, "id", "1");
        SetMealActivity again = packages(main);
        assertEquals("0点", text(again, R.id.point_num_tv));
        tapRight(again);
        SetMealOrderActivity bought = next(again);
        RecyclerView list = bought.findViewById(R.id.recycler);
        // The order list shows the first package's order as "10点赠0点 99.00元".
        waitUntil(() -> scrolled(list, 0).get(0).startsWith("10点赠0点 99.00元 "));
        failedPageAskedAgain(list, "user/order_package/order_package_list");
    }

    @Test
    public void wechatAnswerReachesSetMealAndOnlyATestsOwnCallPays() {
        String token = manager("13900060202", "套餐乙化工公司");
        SetMealActivity meal = packages(startWith(token));
        pay(meal, 1, R.id.wechat_re);
        // The order is created asynchronously after 支付, so the test waits for it before reading
        // its fields.
        waitUntil(() -> packageOrders(token).size() == 1);
        JsonObject order = packageOrders(token).get(0).getAsJsonObject();
        assertEquals("wechat 0", order.get("pay_way").getAsString() + " " + order.get("is_pay").getAsInt());

        // The answers -2 and -1 only show their toasts and pay nothing.
        answer(-2);
        assertEquals("取消支付", toast());
        answer(-1);
        assertEquals("出现未知错误", toast());
        // The pay control sent as a plain post with no token returns code 0, yet is_pay stays 0.
        // Only backend.control marks the order paid.
        assertEquals(0, post("control/pay_package", null, "id", order.get("id").getAsString()).get("code").getAsInt());
        assertEquals(0, packageOrders(token).get(0).getAsJsonObject().get("is_pay").getAsInt());
        backend.control("pay_package", map("id", order.get("id").getAsString()));
        answer(0);
        assertEquals("支付成功", toast());
        // Package 1 buys 40 points and gives 5, so success shows 45点.
        waitUntil(() -> "45点".equals(text(meal, R.id.point_num_tv)));

        // With status "9000", Alipay shows 支付成功! and the screen stays open, unlike the failure
        // path, which finishes it.
        PayTask.setResultStatusForTest("9000");
        pay(meal, 0, R.id.alipay_re);
        waitUntil(() -> "支付成功!".equals(toast()));
        assertTrue(!meal.isFinishing());
    }

    /** WeChat's answer to the pay request, sent as the WeChat app does (the SDK's message channel) to WXPayEntryActivity. */
    static void answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // These args carry the response as the SDK's message channel expects it: the serialized
        // PayResp, a token key, the app's package, the WXPayEntryActivity class and the sendresp
        // content.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = "tom.chemabanguser";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Robolectric records the started activity instead of launching it. The intent is taken
        // back and the activity is built and set up by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // Lets the entry activity deliver the response before the check that it has finished.
        idle();
        assertTrue(entry.isFinishing());
    }
}
