package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tom.chemabanguser.LogisticsTest.choose;
import static tom.chemabanguser.LogisticsTest.click;
import static tom.chemabanguser.LogisticsTest.fragment;
import static tom.chemabanguser.LogisticsTest.list;
import static tom.chemabanguser.LogisticsTest.open;
import static tom.chemabanguser.LogisticsTest.rows;
import static tom.chemabanguser.LogisticsTest.search;
import static tom.chemabanguser.LogisticsTest.settle;
import static tom.chemabanguser.LogisticsTest.tap;
import static tom.chemabanguser.LogisticsTest.tapRight;
import static tom.chemabanguser.LogisticsTest.toast;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.SelectLogisticsActivity;
import tom.chemabanguser.view.activity.WaitOrderActivity;
import tom.chemabanguser.view.fragment.ShipmentsFragment;

/** Job 19: a shipper fills the shipment form from every picker, publishes it, and finds the form kept after a restart. */
public class ShipmentTest extends AppTest {

    @Test
    public void publishShipmentTest() {
        String me = shipperWithPassword("13900040101", "发货测试公司", "13900040102");
        manager("13900040104", "发货收货公司");
        MainActivity main = startWith(me);
        View form = form(main);
        click(form.findViewById(R.id.btn));
        assertEquals("请选择物流公司!", toast());

        // the carrier by name on the recommended tab, then its receiver
        click(form.findViewById(R.id.logistics_rl));
        SelectLogisticsActivity select = next(main);
        settle(select);
        RecyclerView carriers = list(fragment(select.getSupportFragmentManager(), Fragment.class, 2));
        ((TabLayout) select.findViewById(R.id.tab)).getTabAt(1).select();
        waitUntil(() -> rows(select, carriers).size() == 10);
        search(select, select.getWindow().getDecorView(), "顺达");
        tap(select, carriers, "顺达化工物流有限公司");
        Activity home = next(select);
        settle(home);
        click(home.findViewById(R.id.btn));
        Activity carrierPeople = next(home);
        settle(carrierPeople);
        tap(carrierPeople, carrierPeople.findViewById(R.id.recycler), "李经理");

        // the receiving company by name, then its member
        click(form.findViewById(R.id.consignee_rl));
        Activity companies = next(main);
        settle(companies);
        search(companies, companies.getWindow().getDecorView(), "发货收货公司");
        settle(companies);
        tap(companies, companies.findViewById(R.id.recycler), "发货收货公司");
        Activity company = next(companies);
        settle(company);
        click(company.findViewById(R.id.btn));
        Activity people = next(company);
        settle(people);
        tap(people, people.findViewById(R.id.recycler), "经理0104");

        // loading point near the device (in 上海), unloading point found by name in 广州
        System.setProperty("location.fix", "31.2400,121.4900");
        try {
            address(main, form, R.id.pick_up_good_rl, "上海市", "上海市", null, "陆家嘴");
            address(main, form, R.id.un_load_rl, "广东省", "广州市", "黄埔", "黄埔港");
        } finally {
            System.clearProperty("location.fix");
        }

        click(form.findViewById(R.id.pick_up_time_rl));
        Activity time = next(main);
        String pickDay = wheel(time, R.id.mouth_wv, 1);
        wheel(time, R.id.hour_wv, 4);
        tapRight(time);
        click(form.findViewById(R.id.unload_time_rl));
        time = next(main);
        String unloadDay = wheel(time, R.id.mouth_wv, 1);
        wheel(time, R.id.hour_wv, 7);
        tapRight(time);

        click(form.findViewById(R.id.car_type_rl));
        Activity car = next(main);
        waitUntil(() -> ((RecyclerView) car.findViewById(R.id.car_type_recycler)).getAdapter().getItemCount() > 1);
        settle(car);
        tap(car, car.findViewById(R.id.car_type_recycler), "罐式车");
        tap(car, car.findViewById(R.id.car_length_recycler), "9.6");
        click(car.findViewById(R.id.btn));
        click(tags(main, form, R.id.cargo_type_rl, "化工原料").findViewById(R.id.btn));
        click(tags(main, form, R.id.transport_type_rl, "危化品运输").findViewById(R.id.commit));
        Activity packing = tags(main, form, R.id.packing_type_rl);
        ((EditText) packing.findViewById(R.id.ed)).setText("吨袋");
        click(packing.findViewById(R.id.btn));
        click(tags(main, form, R.id.handling_type_rl, "叉车装卸").findViewById(R.id.btn));
        click(tags(main, form, R.id.loading_taboo_rl, "防雨", "远离火源").findViewById(R.id.btn));
        ((EditText) form.findViewById(R.id.cargo_num_ed)).setText("20");
        ((EditText) form.findViewById(R.id.cargo_weight_ed)).setText("10");
        ((EditText) form.findViewById(R.id.cargo_volume_ed)).setText("12");
        ((EditText) form.findViewById(R.id.cargo_price_ed)).setText("50000");
        assertEquals("顺达化工物流有限公司|经理0104|上海市|" + pickDay + "|广州市|" + unloadDay + "|罐式车,9.6|化工原料|危化品运输|吨袋|叉车装卸|防雨,远离火源",
                String.join("|", text(form, R.id.logistics_tv), text(form, R.id.consignee_tv), text(form, R.id.pick_up_good_tv), text(form, R.id.pick_up_time_tv),
                        text(form, R.id.un_load_tv), text(form, R.id.unload_time_tv), text(form, R.id.car_type_tv), text(form, R.id.cargo_type_tv),
                        text(form, R.id.transport_type_tv), text(form, R.id.packing_type_tv), text(form, R.id.handling_type_tv), text(form, R.id.loading_taboo_tv)));

        click(form.findViewById(R.id.btn));
        WaitOrderActivity waiting = next(main);
        assertEquals("发布成功", toast());
        assertEquals("", text(form, R.id.logistics_tv));
        settle(waiting);
        RecyclerView orders = list(fragment(waiting.getSupportFragmentManager(), Fragment.class, 2));
        String row = rows(waiting, orders).get(0);
        assertTrue(row, row.contains("陆家嘴|") && row.contains("黄埔港|") && row.contains("12立方米|10吨|20件|吨袋"));

        JsonObject held = post("user/order/order_waiting_list", me, "type", "2").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1|2|310000|310100|440000|440100|31.2451|121.5123|23.098|113.48|罐式车|9.6|化工原料|危化品运输|吨袋|叉车装卸|防雨,远离火源|50000|0",
                String.join("|", s(held, "logistics_company_id"), s(held, "logistics_receive_uid"), s(held, "start_province"), s(held, "start_city"),
                        s(held, "end_province"), s(held, "end_city"), s(held, "start_lat"), s(held, "start_lng"), s(held, "end_lat"), s(held, "end_lng"),
                        s(held, "car_type"), s(held, "car_length"), s(held, "cargo_type"), s(held, "transport_way"), s(held, "packing_way"),
                        s(held, "loading_way"), s(held, "loading_taboo"), s(held, "value"), s(held, "state")));
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
        assertEquals(pickDay + " 08:00", f.format(new Date(held.get("driver_receive_time").getAsLong() * 1000)));
        assertEquals(unloadDay + " 16:00", f.format(new Date(held.get("discharge_cargo_end_time").getAsLong() * 1000)));

        // the next session's form starts from the kept shipment, but the times must be chosen again
        View again = form(startWith(me));
        assertEquals("已选择|已选择|陆家嘴|黄埔港|罐式车,9.6|化工原料|吨袋|防雨,远离火源|20|",
                String.join("|", text(again, R.id.logistics_tv), text(again, R.id.consignee_tv), text(again, R.id.pick_up_good_tv),
                        text(again, R.id.un_load_tv), text(again, R.id.car_type_tv), text(again, R.id.cargo_type_tv), text(again, R.id.packing_type_tv),
                        text(again, R.id.loading_taboo_tv), text(again, R.id.cargo_num_ed), text(again, R.id.pick_up_time_tv)));
        click(again.findViewById(R.id.btn));
        assertEquals("请选择提货时间!", toast());
        assertEquals(1, post("user/order/order_waiting_list", me, "type", "2").getAsJsonArray("data").size());
    }

    /** The pickers refuse incomplete choices, and typed text replaces a picked tag. */
    @Test
    public void pickersRefuseIncompleteChoicesTest() {
        MainActivity main = startWith(shipperWithPassword("13900040111", "发货规则公司", "13900040112"));
        View form = form(main);
        click(form.findViewById(R.id.unload_time_rl));
        assertEquals("请先选择提货时间!", toast());

        click(form.findViewById(R.id.pick_up_good_rl));
        Activity address = next(main);
        tapRight(address);
        assertEquals("请选择省份!", toast());
        click(address.findViewById(R.id.city_rl));
        assertEquals("请先选择省份", toast());
        click(address.findViewById(R.id.province_rl));
        settle(address);
        choose("浙江省");
        click(address.findViewById(R.id.detail_address_rl));
        assertEquals("请先选择省市!", toast());
        click(address.findViewById(R.id.city_rl));
        settle(address);
        choose("杭州市");
        tapRight(address);
        assertEquals("请选择详细地址!", toast());

        click(form.findViewById(R.id.car_type_rl));
        Activity car = next(main);
        waitUntil(() -> ((RecyclerView) car.findViewById(R.id.car_type_recycler)).getAdapter().getItemCount() > 1);
        settle(car);
        click(car.findViewById(R.id.btn));
        assertEquals("请选择车型!", toast());
        tap(car, car.findViewById(R.id.car_type_recycler), "平板车");
        click(car.findViewById(R.id.btn));
        assertEquals("请选择或输入车长!", toast());
        ((EditText) car.findViewById(R.id.ed)).setText("12");
        click(car.findViewById(R.id.btn));
        assertEquals("平板车,12", text(form, R.id.car_type_tv));

        Activity cargo = tags(main, form, R.id.cargo_type_rl);
        click(cargo.findViewById(R.id.btn));
        assertEquals("请选择或输入货物类型!", toast());
        tap(cargo, cargo.findViewById(R.id.recycler), "涂料");
        ((EditText) cargo.findViewById(R.id.ed)).setText("染料");
        click(cargo.findViewById(R.id.btn));
        assertEquals("染料", text(form, R.id.cargo_type_tv));
    }

    static String shipperWithPassword(String managerMobile, String company, String mobile) {
        String token = shipper(manager(managerMobile, company), mobile);
        post("user/user/password_set", token, "password", "123456", "password_confirm", "123456", "nickname", "发货员");
        return token;
    }

    /** The shipment tab's form. */
    static View form(MainActivity main) {
        click(main.findViewById(R.id.shipments_ll));
        settle(main);
        return fragment(main.getSupportFragmentManager(), ShipmentsFragment.class, 0).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    /** Province and city from the pickers, then a place on the map: near the device, or found by a keyword; then 保存. */
    static void address(Activity main, View form, int row, String province, String city, String keyword, String place) {
        click(form.findViewById(row));
        Activity a = next(main);
        click(a.findViewById(R.id.province_rl));
        settle(a);
        choose(province);
        click(a.findViewById(R.id.city_rl));
        settle(a);
        choose(city);
        click(a.findViewById(R.id.detail_address_rl));
        ActivityController<Activity> mapScreen = open(a);
        Activity map = mapScreen.get();
        RecyclerView places = map.findViewById(R.id.recycler);
        waitUntil(() -> rows(map, places).size() > 1);
        if (keyword != null) ((EditText) map.findViewById(R.id.ed)).setText(keyword);
        waitUntil(() -> rows(map, places).stream().anyMatch(r -> r.startsWith(place + "|")));
        tap(map, places, place);
        assertTrue(map.isFinishing());
        mapScreen.pause().stop().destroy();
        assertEquals(place, text(a.getWindow().getDecorView(), R.id.detail_address_tv));
        tapRight(a);
        assertTrue(a.isFinishing());
    }

    /** Taps the row at index of a wheel; returns its text. */
    static String wheel(Activity a, int id, int index) {
        TextView row = (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getChildAt(index);
        click(row);
        return row.getText().toString();
    }

    /** Opens a tag screen from the form and taps the named tags. */
    static Activity tags(Activity main, View form, int row, String... names) {
        click(form.findViewById(row));
        Activity a = next(main);
        settle(a);
        for (String name : names) tap(a, a.findViewById(R.id.recycler), name);
        return a;
    }
}
