/*
 * Runs the goods side of the app: sellers list goods once per class. Each test then makes a buying
 * company and shipper with hall, opens the main screen and works the goods hall, cart and goods
 * order screens. What the screens do is checked against the server by reading the cart and order
 * lists back through post, with cart and numOf for the cart. Small helpers find rows and controls:
 * bar scopes the bottom button by the select-all box's parent, checked tells company rows from
 * goods rows, and tap sends a raw touch for lists that react to touches rather than clicks.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import tom.chemabanguser.bean.CargoHallListBean;
import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.view.activity.CargoHallDetailActivity;
import tom.chemabanguser.view.activity.CargoOrderActivity;
import tom.chemabanguser.view.activity.CargoOrderDetailActivity;
import tom.chemabanguser.view.activity.CartListActivity;
import tom.chemabanguser.view.activity.CartPaySucceedActivity;
import tom.chemabanguser.view.activity.MyCargoOrderActivity;
import tom.chemabanguser.view.activity.MyCargoOrderDetailActivity;
import tom.chemabanguser.view.fragment.CargoHallFragment;

/** Jobs 15-17: the goods hall, the cart and goods orders, bought by a shipper and sold by other companies. */
public class CartTest extends AppTest {

    /**
     * Tokens kept static so they outlive the per-test instances. Each hall call replaces buyer,
     * which cart and numOf read.
     */
    static String sellerA, sellerB, sellerC, buyer;
    /**
     * Ids of the four named goods, read back after adding them.
     */
    static int methanol, ethanol, resin, acetone;

    @Before
    public void sellers() {
        // Runs the setup once for the class: later tests find sellerA set and reuse the same
        // goods.
        if (sellerA != null) return;
        sellerA = manager("13900030101", "卖家公司甲");
        sellerB = manager("13900030102", "卖家公司乙");
        sellerC = manager("13900030103", "卖家公司丙");
        // Category ids chosen so the hall filters narrow to one or two goods: 11 and 12 for
        // sellerA, 21 for resin, 32 for acetone.
        methanol = goods(sellerA, "H10甲醇", 11, "12.35");
        ethanol = goods(sellerA, "H10乙醇", 12, "3.80");
        resin = goods(sellerB, "H10树脂", 21, "20");
        acetone = goods(sellerC, "H10丙酮", 32, "8");
        // Eleven cid-31 goods share one name prefix, so a search for it finds more than the ten
        // goods a first page shows.
        for (int i = 1; i <= 11; i++) goods(sellerB, "H10批号" + i, 31, "1");
    }

    static int goods(String token, String name, int cid, String price) {
        // Adds one goods with one detail picture and a one-entry sku list.
        post("user/cargo/cargo_add", token, "cargo_name", name, "cargo_pic", "p.jpg", "cid", String.valueOf(cid), "price", price,
                "detail_page[]", "d.jpg", "sku", "[{\"name\":\"纯度\",\"value\":\"99\"}]");
        // Reads the id back by searching the seller's own list for the unique name and taking the
        // first hit.
        return post("user/cargo/my_cargo_list", token, "page", "0", "count", "10", "keyword", name)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** A shipper (auth 2) of a new buying company, already in the app's goods hall. */
    static CargoHallFragment hall(String managerMobile, String shipperMobile) {
        // The company name ends with the mobile from index 7 on: 13900030131 gives 买家公司0131, which
        // ordersBoughtAndSoldByStatus looks for on the seller's screen.
        String manager = manager(managerMobile, "买家公司" + managerMobile.substring(7));
        buyer = shipper(manager, shipperMobile);
        FragmentActivity main = startWith(buyer);
        advance(100);
        CargoHallFragment hall = fragment(main, CargoHallFragment.class);
        // Returns only once the fragment has a view and its first load of goods has arrived.
        waitUntil(() -> hall.getView() != null && !adapter(hall).getData().isEmpty());
        return hall;
    }

    /** The fragment the tab screen shows now. */
    static Fragment shown(FragmentActivity a) {
        // Lets pending work finish so a tab switch has taken effect before the visible fragment is
        // looked up. Returns null if no fragment is visible.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    static BaseQuickAdapter<?, ?> adapter(Fragment f) {
        return (BaseQuickAdapter<?, ?>) list(f).getAdapter();
    }

    static List<String> names(CargoHallFragment hall) {
        List<String> out = new ArrayList<>();
        // Reads names from the adapter's beans rather than from views, so rows not yet laid out
        // count too.
        for (Object b : adapter(hall).getData()) out.add(((CargoHallListBean) b).getCargo_name());
        return out;
    }

    static void search(Fragment f, String keyword) {
        search(f.getActivity(), f.getView(), keyword);
    }

    /** Waits for the order list of the shown tab and answers its order ids. */
    static List<Integer> orders(FragmentActivity tabs, int expected) {
        Fragment f = shown(tabs);
        // Waits for exactly the expected count, so a test can also wait for an empty tab by
        // passing 0.
        waitUntil(() -> adapter(f).getData().size() == expected);
        List<Integer> ids = new ArrayList<>();
        for (Object b : adapter(f).getData()) ids.add(((MyCargoOrderBean) b).getId());
        return ids;
    }

    /** A finger tap on a row of a list that listens to touches, once the list shows that row. */
    static void tap(Fragment f, int position) {
        waitUntil(() -> adapter(f).getData().size() > position);
        RecyclerView rv = laidOut(list(f));
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, five pixels inside the row's corner and 50 ms apart, make
        // one tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    static JsonArray cart(String token) {
        // Cart entries grouped by company; each company holds its goods rows under son.
        return post("user/cart/cart_list", token).getAsJsonObject("data").getAsJsonArray("cart");
    }

    @Test
    public void hallFiltersPagesAndAddsToCart() {
        CargoHallFragment hall = hall("13900030111", "13900030112");
        // Matches the eleven numbered goods, but the first page brings only ten of them.
        search(hall, "H10批号");
        settle(); // the found page has come: the first page of the whole hall can read the same
        waitUntil(() -> names(hall).size() == 10 && names(hall).stream().allMatch(n -> n.startsWith("H10批号")));
        // Once the list is laid out, the eleventh arrives from the next page.
        laidOut(list(hall));
        waitUntil(() -> names(hall).size() == 11);
        // Fifteen goods start with H10, but the first page still holds ten.
        search(hall, "H10");
        waitUntil(() -> names(hall).size() == 10);
        click(hall.getActivity(), R.id.one_classify_rl);
        // Choice 1 of the first category leaves only resin, cid 21.
        choose(1);
        waitUntil(() -> names(hall).equals(singletonList("H10树脂")));
        click(hall.getActivity(), R.id.two_classify_rl);
        choose(1);
        // Choice 1 of the second category, under resin's first category, matches nothing.
        waitUntil(() -> names(hall).isEmpty());
        click(hall.getActivity(), R.id.one_classify_rl);
        choose(0);
        // Choice 0 of the first category gives sellerA's two goods, cids 11 and 12. Choice 0 of
        // the second then narrows the list to methanol alone.
        waitUntil(() -> names(hall).size() == 2 && names(hall).contains("H10乙醇"));
        click(hall.getActivity(), R.id.two_classify_rl);
        choose(0);
        waitUntil(() -> names(hall).equals(singletonList("H10甲醇")));
        laidOut(list(hall));
        // Each hall row shows the seller's company name.
        assertTrue(texts(hall.getView()).contains("卖家公司甲"));

        CargoHallDetailActivity detail = open(hall.getActivity(), row(list(hall), 0));
        waitUntil(() -> texts(detail).contains("H10甲醇"));
        laidOut(detail.findViewById(R.id.recycler));
        assertTrue(texts(detail).containsAll(asList("￥12.35", "卖家公司甲", "纯度", "99")));
        click(detail, R.id.add_shop_car_tv);
        // Adding to the cart closes the detail screen with a toast.
        waitUntil(detail::isFinishing);
        assertEquals("已加入购物车", toast());
        JsonObject row = cart(buyer).get(0).getAsJsonObject().getAsJsonArray("son").get(0).getAsJsonObject();
        assertEquals(methanol, row.get("gid").getAsInt());
        // The server's cart row holds methanol with a count of 1.
        assertEquals(1, row.get("num").getAsInt());
    }

    /** The bottom bar's order or delete button (company rows hold views of the same id). */
    static TextView bar(CartListActivity cart) {
        return ((View) cart.findViewById(R.id.all_check).getParent()).findViewById(R.id.tv);
    }

    /** The cart row of this company or goods, once the list shows it. */
    static View row(CartListActivity cart, String name) {
        return row(cart.findViewById(R.id.recycler), name);
    }

    static boolean checked(CartListActivity cart, String name) {
        // Goods rows are told apart by their H10 names and use two_check; company rows use
        // one_check.
        return ((CheckBox) row(cart, name).findViewById(name.startsWith("H10") ? R.id.two_check : R.id.one_check)).isChecked();
    }

    static void check(CartListActivity cart, String goods) {
        click(row(cart, goods).findViewById(R.id.two_check));
    }

    static void more(CartListActivity cart, String goods, int num) {
        click(row(cart, goods).findViewById(R.id.jia_tv));
        // Waits for the row's count to show the new number.
        waitUntil(() -> text(row(cart, goods), R.id.num_tv).equals(String.valueOf(num)));
    }

    @Test
    public void cartChecksCountsDeletesAndOrders() {
        CargoHallFragment hall = hall("13900030121", "13900030122");
        // Puts one unit of each of three goods in the cart through the server: two from sellerA
        // and one from sellerB.
        for (int gid : new int[]{methanol, ethanol, resin}) {
            post("user/cart/cart_add", buyer, "gid", String.valueOf(gid), "num", "1", "supplier_company_id", "0");
        }
        search(hall, "H10甲醇");
        waitUntil(() -> names(hall).equals(singletonList("H10甲醇")));
        CargoHallDetailActivity detail = open(hall.getActivity(), row(list(hall), 0));
        waitUntil(() -> texts(detail).contains("H10甲醇"));
        CartListActivity cart = open(detail, R.id.shop_car_ll);
        List<String> shown = new ArrayList<>();
        // Two company rows and three goods rows. The first word of each row is its name.
        for (String r : rows(cart.findViewById(R.id.recycler), 5)) shown.add(r.split(" ")[0]);
        int a = shown.indexOf("卖家公司甲");
        // Goods follow their company, in either order within it.
        assertEquals(new HashSet<>(asList("H10甲醇", "H10乙醇")), new HashSet<>(shown.subList(a + 1, a + 3)));
        assertEquals("H10树脂", shown.get(shown.indexOf("卖家公司乙") + 1));

        // Checking a company checks all its goods: 12.35 + 3.80 = 16.15.
        click(row(cart, "卖家公司甲").findViewById(R.id.one_check));
        assertTrue(checked(cart, "H10甲醇") && checked(cart, "H10乙醇"));
        assertEquals("￥16.15", text(cart, R.id.total_price_tv));
        assertFalse(((CheckBox) cart.findViewById(R.id.all_check)).isChecked());
        check(cart, "H10树脂");
        // With resin checked too, every goods is checked, so select-all turns on and the total is
        // 36.15.
        assertTrue(((CheckBox) cart.findViewById(R.id.all_check)).isChecked());
        assertEquals("￥36.15", text(cart, R.id.total_price_tv));
        // Unchecking ethanol unchecks its company and leaves 12.35 + 20 = 32.35.
        check(cart, "H10乙醇");
        assertFalse(checked(cart, "卖家公司甲"));
        assertEquals("￥32.35", text(cart, R.id.total_price_tv));

        // Each plus tap raises the count by one, and the server's cart follows.
        more(cart, "H10甲醇", 2);
        more(cart, "H10甲醇", 3);
        assertEquals(3, numOf(methanol));
        // The count cannot go below 1.
        click(row(cart, "H10乙醇").findViewById(R.id.jian_tv));
        assertEquals("不能再减啦!", toast());
        assertEquals(1, numOf(ethanol));
        click(bar(cart));
        assertEquals("请选择条目!", toast());

        // The right-hand title button switches the bottom button to delete mode.
        tapRight(cart);
        assertEquals("删除", bar(cart).getText().toString());
        click(bar(cart));
        // Pressing delete straight after the switch is refused with a toast. Checking resin then
        // lets it be deleted.
        assertEquals("请选择删除的条目!", toast());
        check(cart, "H10树脂");
        click(bar(cart));
        // Resin's company row goes with it: three rows remain, and the server no longer holds
        // resin.
        rows(cart.findViewById(R.id.recycler), 3);
        assertEquals(0, numOf(resin));
        tapRight(cart);
        assertEquals("下单", bar(cart).getText().toString());
        // Back in order mode, select-all checks what is left: 3 × 12.35 + 3.80 = 40.85.
        click(cart, R.id.all_check);
        assertEquals("￥40.85", text(cart, R.id.total_price_tv));
        CartPaySucceedActivity done = open(cart, bar(cart));
        // Ordering everything empties the server cart and creates one goods order.
        assertTrue(texts(done).contains("提交成功"));
        assertEquals(0, cart(buyer).size());
        JsonArray bought = post("user/order_cargo/order_cargo_list", buyer, "type", "0", "page", "0", "count", "10").getAsJsonArray("data");
        assertEquals(1, bought.size());
    }

    static int numOf(int gid) {
        // Walks every company's goods rows and returns the count of the given goods, or 0 when it
        // is absent, as after a delete.
        for (JsonElement company : cart(buyer))
            for (JsonElement r : company.getAsJsonObject().getAsJsonArray("son"))
                if (r.getAsJsonObject().get("gid").getAsInt() == gid) return r.getAsJsonObject().get("num").getAsInt();
        return 0;
    }

    @Test
    public void ordersBoughtAndSoldByStatus() {
        CargoHallFragment hall = hall("13900030131", "13900030132");
        // Two acetone orders, of 2 and then 3 units, created through the server.
        post("user/order_cargo/order_cargo_create", buyer, "arr", "[{\"id\":" + acetone + ",\"num\":2}]");
        post("user/order_cargo/order_cargo_create", buyer, "arr", "[{\"id\":" + acetone + ",\"num\":3}]");
        CargoOrderActivity bought = open(hall.getActivity(), R.id.order_tv);
        // Both show in the all tab. The later order is listed first, so ids[0] is the 3-unit
        // order.
        List<Integer> ids = orders(bought, 2);
        // Both still wait to be taken, so the taken tab is empty.
        click(bought, R.id.wait_order_tv);
        assertEquals(ids, orders(bought, 2));
        click(bought, R.id.take_order_tv);
        orders(bought, 0);
        click(bought, R.id.all_tv);
        tap(shown(bought), 1);
        CargoOrderDetailActivity boughtDetail = next(bought);
        waitUntil(() -> texts(boughtDetail).contains("待接单"));
        // Position 1 is the 2-unit order: 2 × 8 = ￥16.00.
        assertTrue(texts(boughtDetail).containsAll(asList("共2件", "￥16.00")));

        // Switches to the acetone seller's app, where tile 1 opens its sold orders.
        FragmentActivity main = startWith(sellerC);
        advance(100);
        MyCargoOrderActivity sold = tile(main, 1);
        assertEquals(ids, orders(sold, 2));
        // The seller accepts ids[0], the 3-unit order, and lands on a list showing only that
        // order.
        tap(shown(sold), 0);
        MyCargoOrderDetailActivity detail = next(sold);
        waitUntil(() -> !text(detail, R.id.order_num_tv).isEmpty() && detail.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        assertTrue(texts(detail).contains("买家公司0131"));
        click(detail, R.id.receive_tv);
        confirm();
        waitUntil(detail::isFinishing);
        MyCargoOrderActivity taken = next(detail);
        assertEquals(ids.subList(0, 1), orders(taken, 1));
        assertTrue(texts(laidOut(list(shown(taken)))).contains("已接单"));

        click(taken, R.id.wait_order_tv);
        // The remaining waiting order is refused and shows in the refused tab.
        tap(shown(taken), 0);
        MyCargoOrderDetailActivity other = next(taken);
        waitUntil(() -> other.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        click(other, R.id.refuse_tv);
        confirm();
        waitUntil(other::isFinishing);
        MyCargoOrderActivity refused = next(other);
        assertEquals(ids.subList(1, 2), orders(refused, 1));
        assertTrue(texts(laidOut(list(shown(refused)))).contains("已拒单"));

        // Nine more orders make eleven.
        for (int k = 0; k < 9; k++) post("user/order_cargo/order_cargo_create", buyer, "arr", "[{\"id\":" + acetone + ",\"num\":1}]");
        FragmentActivity buyerApp = startWith(buyer);
        advance(100);
        CargoOrderActivity boughtNow = open(buyerApp, R.id.order_tv);
        click(boughtNow, R.id.take_order_tv);
        // The buyer's tabs mirror the seller's choices.
        assertEquals(ids.subList(0, 1), orders(boughtNow, 1));
        click(boughtNow, R.id.refuse_order_tv);
        assertEquals(ids.subList(1, 2), orders(boughtNow, 1));
        // a later page that failed to come is asked for again from the footer
        click(boughtNow, R.id.all_tv);
        // All eleven orders must arrive once the failed page is asked for again.
        assertEquals(11, failedPageAskedAgain(list(shown(boughtNow)), "user/order_cargo/order_cargo_list").size());
    }
}
