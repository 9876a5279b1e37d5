package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import tom.chemabanguser.bean.HomeBean;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.OrderDetailActivity;
import tom.chemabanguser.view.activity.OrderListActivity;
import tom.chemabanguser.view.activity.OrderListDetailActivity;
import tom.chemabanguser.view.activity.SignOrderListActivity;
import tom.chemabanguser.view.activity.WaitContractActivity;
import tom.chemabanguser.view.activity.WaitContractOrderDetailActivity;
import tom.chemabanguser.view.activity.WaitOrderActivity;
import tom.chemabanguser.view.fragment.CompanyOkFragment;
import tom.chemabanguser.view.fragment.ShipmentsFragment;
import tom.chemabanguser.view.fragment.SignOrderListFragment;
import tom.chemabanguser.view.fragment.WaitContractFragment;
import tom.chemabanguser.view.fragment.WaitOrderFragment;

/** Jobs 21-22: shipment orders from waiting for a carrier to signed, the carrier played by the stand-in's control calls. */
public class OrderTest extends AppTest {

    static String receiver;
    static int receiverCompany;

    /** The company the orders go to, and its shipper (who confirms receipt). */
    static synchronized String receiver() {
        if (receiver == null) {
            receiver = staff(manager("13900050001", "订单收货公司"), "13900050002");
            receiverCompany = post("user/user/company_search", receiver, "keywords", "订单收货公司").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        }
        return receiver;
    }

    /** The shipper of a new company of its own (3-digit code, e.g. the job number). */
    static String shipperOf(String code) {
        receiver();
        return staff(manager("1390005" + code + "1", "发货公司" + code), "1390005" + code + "2");
    }

    /** A shipper who has set a password and name, so the app opens on the main screen. */
    static String staff(String boss, String mobile) {
        String token = shipper(boss, mobile);
        post("user/user/password_set", token, "password", "123456", "password_confirm", "123456", "nickname", "发货员" + mobile.substring(7));
        return token;
    }

    /** An order as ShipmentsFragment publishes it, from 上海 to the given place; returns its id. */
    static int publish(String token, String end, boolean contract) {
        JsonObject r = post("user/order/order_create", token, "is_contract", contract ? "1" : "0", "driver_receive_time", "01-10 08:00",
                "driver_receive_end_time", "01-10 18:00", "discharge_cargo_time", "01-12 08:00", "discharge_cargo_end_time", "01-12 18:00",
                "logistics_company_id", "1", "logistics_receive_uid", "1", "receive_cargo_address", "浦东新区物流园1号",
                "discharge_cargo_address", end + "仓库", "receive_company_id", String.valueOf(receiverCompany), "receive_uid", "0",
                "car_length", "9.6", "car_type", "厢式车", "cargo_type", "化工原料", "transport_way", "整车", "packing_way", "桶装",
                "amount", "10", "weight", "5", "volume", "8", "value", "10000", "loading_way", "叉车装卸", "loading_taboo", "防雨",
                "start_name", "上海", "start_lng", "121.5", "start_lat", "31.2", "end_name", end, "end_lng", "120.6", "end_lat", "31.3",
                "start_province", "310000", "start_city", "310100", "end_province", "320000", "end_city", "320500");
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return post("user/order/company_order_list", token, "keyword", end).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    static Map<String, String> map(Object... kv) {
        Map<String, String> m = new HashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], String.valueOf(kv[k + 1]));
        return m;
    }

    /** The order as the stand-in holds it, seen by this user. */
    static JsonObject order(String token, int id) {
        return post("user/order/order_detail", token, "id", String.valueOf(id)).getAsJsonObject("data");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type, int argType) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (argType < 0 || f.getArguments().getInt("type") == argType)) return (T) f;
            T in = f.isAdded() ? find(f.getChildFragmentManager(), type, argType) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** The page of a tabbed screen built with this type, shown as the user picks its tab. */
    static <T extends Fragment> RecyclerView tab(Activity a, Class<T> type, int argType, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return find(((FragmentActivity) a).getSupportFragmentManager(), type, argType).getView().findViewById(R.id.recycler);
    }

    /** Waits until the list holds n rows (0: the empty view shows), then gives each row's texts. */
    static List<String> rows(RecyclerView rv, int n) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        try {
            waitUntil(() -> a.getData().size() == n && (n > 0 || a.getItemCount() == 1));
        } catch (AssertionError e) {
            throw new AssertionError(a.getData().size() + " rows, not " + n + "; last toast " + toast());
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int k = 0; k < n; k++) out.add(String.join(" ", texts(rv.findViewHolderForAdapterPosition(k).itemView)));
        return out;
    }

    static int indexOf(List<String> rows, String text) {
        for (int k = 0; k < rows.size(); k++) if (rows.get(k).contains(text)) return k;
        throw new AssertionError(text + " not in " + rows);
    }

    /** Taps a row (or the row's child view) and opens the screen it starts. */
    static <T extends Activity> T tap(Activity from, RecyclerView rv, int position, int child) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
        return next(from);
    }

    /** Taps the company page's tile of this type. */
    static <T extends Activity> T tile(Activity main, int type) {
        CompanyOkFragment home = find(((FragmentActivity) main).getSupportFragmentManager(), CompanyOkFragment.class, -1);
        RecyclerView rv = home.getView().findViewById(R.id.recycler);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 6);
        List<?> tiles = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        rows(rv, 6);
        for (int k = 0; k < tiles.size(); k++) if (((HomeBean.ListBean) tiles.get(k)).getType() == type) return tap(main, rv, k, 0);
        throw new AssertionError("no tile " + type);
    }

    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text: ToastUtils shows its own view here, not a system Toast. */
    static String toast() {
        java.lang.ref.WeakReference<?> latest = ReflectionHelpers.getStaticField(ToastUtils.class, "sWeakToast");
        Object t = latest == null ? null : latest.get();
        return t == null ? null : String.join("", texts((View) ReflectionHelpers.getField(t, "mToastView")));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the confirm dialog, checks its message and presses its right button. */
    static void confirm(String message) {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
    }

    static String at(LatLng p) {
        return p.latitude + "," + p.longitude;
    }

    static BaiduMap baiduMap(Activity a, int id) {
        return ((MapView) a.findViewById(id)).getMap();
    }

    @Test
    public void waitingOrderShownCancelledAndRepublished() {
        String token = shipperOf("021");
        int first = publish(token, "苏州", false), second = publish(token, "昆山", false);
        MainActivity main = startWith(token);
        WaitOrderActivity waiting = tile(main, 3);
        RecyclerView list = tab(waiting, WaitOrderFragment.class, 2, 0);
        List<String> rows = rows(list, 2);
        assertTrue(rows.toString(), rows.get(0).contains("昆山仓库") && rows.get(1).contains("苏州仓库"));
        assertEquals(0, rows(tab(waiting, WaitOrderFragment.class, 1, 1), 0).size());

        OrderDetailActivity detail = tap(waiting, tab(waiting, WaitOrderFragment.class, 2, 0), 1, 0);
        BaiduMap map = baiduMap(detail, R.id.map_view);
        waitUntil(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        assertEquals(Utils.distanceFormat(order(token, first).get("distance").getAsDouble()), text(detail, R.id.distance_tv));
        List<LatLng> line = ((Polyline) map.getOverlays().stream().filter(o -> o instanceof Polyline).findFirst().get()).getPoints();
        assertEquals("31.2,121.5 31.3,120.6", at(line.get(0)) + " " + at(line.get(line.size() - 1)));
        assertTrue(texts(detail).containsAll(List.of("浦东新区物流园1号", "苏州仓库", "化工原料", "9.6米")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_ll).getVisibility());
        click(detail, R.id.cancel_tv);
        waitUntil(detail::isFinishing);
        assertEquals(14, order(token, first).get("state").getAsInt());
        assertTrue(rows(list, 1).get(0).contains("昆山仓库"));

        OrderDetailActivity other = tap(waiting, list, 0, 0);
        waitUntil(() -> text(other, R.id.order_num_tv).length() > 0);
        click(other, R.id.republish_tv);
        waitUntil(other::isFinishing);
        Intent again = shadowOf(other).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("isShipments", false));
        ShipmentsFragment form = find(main.getSupportFragmentManager(), ShipmentsFragment.class, -1);
        assertEquals("浦东新区物流园1号 昆山仓库", ((TextView) form.getView().findViewById(R.id.pick_up_good_tv)).getText() + " "
                + ((TextView) form.getView().findViewById(R.id.un_load_tv)).getText());
        assertEquals(0, order(token, second).get("state").getAsInt());
    }
    @Test
    public void takenOrderWaitsForContractRunsAndIsReceived() {
        String token = shipperOf("022");
        int id = publish(token, "无锡", true);
        backend.control("carrier_take", map("id", id, "price", "1800.00", "driver_id", 1));
        MainActivity main = startWith(token);
        WaitContractActivity contracts = tile(main, 4);
        RecyclerView toSign = tab(contracts, WaitContractFragment.class, 1, 0);
        assertTrue(rows(toSign, 1).get(0).contains("无锡仓库"));
        WaitContractOrderDetailActivity detail = tap(contracts, toSign, 0, 0);
        waitUntil(() -> text(detail, R.id.plate_num_tv).length() > 0);
        assertEquals("沪A12345 张师傅 车长9.6米", text(detail, R.id.plate_num_tv) + " " + text(detail, R.id.nick_name_tv) + " " + text(detail, R.id.car_length_tv));

        backend.control("carrier_contract", map("id", id));
        contracts = tile(main, 4);
        assertEquals(0, rows(tab(contracts, WaitContractFragment.class, 1, 0), 0).size());
        assertTrue(rows(tab(contracts, WaitContractFragment.class, 2, 1), 1).get(0).contains("无锡仓库"));

        post("control/carrier_load", null, "id", String.valueOf(id), "pic", "out1.jpg", "video", "load.mp4");
        OrderListActivity running = tile(main, 5);
        RecyclerView list = running.findViewById(R.id.recycler);
        assertTrue(rows(list, 1).get(0).contains("顺达化工物流有限公司"));
        OrderListDetailActivity onRoad = tap(running, list, 0, 0);
        RecyclerView drivers = onRoad.findViewById(R.id.recycler);
        assertTrue(rows(drivers, 1).get(0).contains("沪A12345"));
        assertEquals("上海", text(onRoad, R.id.this_address_tv));
        assertEquals(View.INVISIBLE, onRoad.findViewById(R.id.confirm_sign_tv).getVisibility());

        post("control/carrier_sign", null, "id", String.valueOf(id), "pic", "sign1.jpg");
        SignOrderListActivity toReceive = tile(startWith(receiver()), 6);
        RecyclerView mine = tab(toReceive, SignOrderListFragment.class, 5, 1);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size() > 0);
        List<String> incoming = rows(mine, ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size());
        OrderListDetailActivity signed = tap(toReceive, mine, indexOf(incoming, "无锡仓库"), 0);
        waitUntil(() -> signed.findViewById(R.id.confirm_sign_tv).getVisibility() == View.VISIBLE);
        click(signed, R.id.confirm_sign_tv);
        confirm("是否确认签收?");
        waitUntil(signed::isFinishing);
        assertEquals("签收成功", toast());
        assertEquals(13, order(token, id).get("state").getAsInt());
    }

    /** Cancel and republish are offered to the shipper (auth 2) on a waiting order only, as the stand-in refuses the rest. */
    @Test
    public void cancelOfferedToTheShipperWhileWaitingOnly() {
        receiver();
        String boss = manager("13900050201", "发货公司020"), token = staff(boss, "13900050202");
        int taken = publish(token, "常熟", false);
        publish(token, "太仓", false);
        backend.control("carrier_take", map("id", taken));
        WaitOrderActivity list = tile(startWith(token), 3);
        RecyclerView takenTab = tab(list, WaitOrderFragment.class, 1, 1);
        assertTrue(rows(takenTab, 1).get(0).contains("常熟仓库"));
        OrderDetailActivity detail = tap(list, takenTab, 0, 0);
        waitUntil(() -> text(detail, R.id.order_num_tv).length() > 0);
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_ll).getVisibility());
        assertEquals("订单已被接单,无法取消", post("user/order/order_cancel", token, "id", String.valueOf(taken)).get("message").getAsString());

        WaitOrderActivity managers = tile(startWith(boss), 3);
        RecyclerView waiting = tab(managers, WaitOrderFragment.class, 2, 0);
        assertTrue(rows(waiting, 1).get(0).contains("太仓仓库"));
        OrderDetailActivity managerView = tap(managers, waiting, 0, 0);
        waitUntil(() -> text(managerView, R.id.order_num_tv).length() > 0);
        assertEquals(View.GONE, managerView.findViewById(R.id.bottom_ll).getVisibility());
    }
}
