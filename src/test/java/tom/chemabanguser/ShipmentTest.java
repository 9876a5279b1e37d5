/*
 * Exercises the shipment form on the main screen's shipment tab. fill() drives every picker screen
 * in turn; the tests then publish and check the form, the waiting list row and the stored order
 * field by field. A second session then shows the form rebuilt from the kept shipment. A fixed
 * device location is set through a system property only while the addresses are picked. Small
 * helpers open a picker from a form row, tap tags or wheel rows, and return to the form.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.SelectLogisticsActivity;
import tom.chemabanguser.view.activity.WaitOrderActivity;
import tom.chemabanguser.view.fragment.ShipmentsFragment;

/** Job 19: a shipper fills the shipment form from every picker, publishes it, and finds the form kept after a restart. */
public class ShipmentTest extends AppTest {

    @Test
    public void publishShipmentTest() {
        String me = shipper(manager("13900040101", "发货测试公司"), "13900040102");
        // A second company to receive the goods; its member is shown as 经理0104.
        manager("13900040104", "发货收货公司");
        MainActivity main = startWith(me);
        View form = form(main);
        // An empty form is refused at its first field, the carrier.
        click(form.findViewById(R.id.btn));
        assertEquals("请选择物流公司!", toast());

        // The days depend on today's date, so fill returns the picked wheel texts for the expected
        // values.
        String[] days = fill(main, form);
        String pickDay = days[0], unloadDay = days[1];
        click(tags(main, form, R.id.handling_type_rl, "叉车装卸").findViewById(R.id.btn));
        // Several picked tags are joined with commas, e.g. 防雨,远离火源.
        click(tags(main, form, R.id.loading_taboo_rl, "防雨", "远离火源").findViewById(R.id.btn));
        // Contract yes is stored as is_contract 1.
        click(form.findViewById(R.id.contract_yes_rb));
        assertEquals("顺达化工物流有限公司|经理0104|上海市|" + pickDay + "|广州市|" + unloadDay + "|罐式车,9.6|化工原料|危化品运输|吨袋|叉车装卸|防雨,远离火源",
                String.join("|", text(form, R.id.logistics_tv), text(form, R.id.consignee_tv), text(form, R.id.pick_up_good_tv), text(form, R.id.pick_up_time_tv),
                        text(form, R.id.un_load_tv), text(form, R.id.unload_time_tv), text(form, R.id.car_type_tv), text(form, R.id.cargo_type_tv),
                        text(form, R.id.transport_type_tv), text(form, R.id.packing_type_tv), text(form, R.id.handling_type_tv), text(form, R.id.loading_taboo_tv)));

        WaitOrderActivity waiting = open(main, form.findViewById(R.id.btn));
        assertEquals("发布成功", toast());
        // The form is cleared after a successful publish.
        assertEquals("", text(form, R.id.logistics_tv));
        settle(waiting);
        String row = rows(list(fragment(waiting, Fragment.class, 2)), 1).get(0);
        assertTrue(row, row.contains("陆家嘴 ") && row.contains("黄埔港 ") && row.contains("12立方米 10吨 20件 吨袋"));

        JsonObject held = post("user/order/order_waiting_list", me, "type", "2").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1|2|310000|310100|440000|440100|31.2451|121.5123|23.098|113.48|罐式车|9.6|化工原料|危化品运输|吨袋|叉车装卸|防雨,远离火源|50000|0|1",
                String.join("|", s(held, "logistics_company_id"), s(held, "logistics_receive_uid"), s(held, "start_province"), s(held, "start_city"),
                        s(held, "end_province"), s(held, "end_city"), s(held, "start_lat"), s(held, "start_lng"), s(held, "end_lat"), s(held, "end_lng"),
                        s(held, "car_type"), s(held, "car_length"), s(held, "cargo_type"), s(held, "transport_way"), s(held, "packing_way"),
                        s(held, "loading_way"), s(held, "loading_taboo"), s(held, "value"), s(held, "state"), s(held, "is_contract")));
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
        // Hour wheel row 4 gives an 08:00 pick-up.
        assertEquals(pickDay + " 08:00", f.format(new Date(held.get("driver_receive_time").getAsLong() * 1000)));
        // the day's last slot ends at midnight, two hours after it starts
        assertEquals(unloadDay + " 22:00", f.format(new Date(held.get("discharge_cargo_time").getAsLong() * 1000)));
        // 7200 seconds is the two-hour slot.
        assertEquals(7200, held.get("discharge_cargo_end_time").getAsLong() - held.get("discharge_cargo_time").getAsLong());

        // the cleared form keeps no 装卸方式 for the next shipment
        fill(main, form);
        // fill() leaves 装卸方式 unset, so the refilled form is refused at it.
        click(form.findViewById(R.id.btn));
        assertEquals("请选择装卸方式!", toast());

        // the next session's form starts from the kept shipment, but the times must be chosen again
        View again = form(startWith(me));
        // Carrier and consignee come back as 已选择, and the pick-up time comes back empty.
        assertEquals("已选择|已选择|陆家嘴|黄埔港|罐式车,9.6|化工原料|吨袋|防雨,远离火源|20|",
                String.join("|", text(again, R.id.logistics_tv), text(again, R.id.consignee_tv), text(again, R.id.pick_up_good_tv),
                        text(again, R.id.un_load_tv), text(again, R.id.car_type_tv), text(again, R.id.cargo_type_tv), text(again, R.id.packing_type_tv),
                        text(again, R.id.loading_taboo_tv), text(again, R.id.cargo_num_ed), text(again, R.id.pick_up_time_tv)));
        click(again.findViewById(R.id.btn));
        assertEquals("请选择提货时间!", toast());
        // The refused attempts stored nothing; one order is held.
        assertEquals(1, post("user/order/order_waiting_list", me, "type", "2").getAsJsonArray("data").size());
    }

    /** The pickers refuse incomplete choices, and typed text replaces a picked tag. */
    @Test
    public void pickersRefuseIncompleteChoicesTest() {
        MainActivity main = startWith(shipper(manager("13900040111", "发货规则公司"), "13900040112"));
        View form = form(main);
        // The unload time cannot be picked before a pick-up time.
        click(form.findViewById(R.id.unload_time_rl));
        assertEquals("请先选择提货时间!", toast());

        Activity address = open(main, form.findViewById(R.id.pick_up_good_rl));
        // The address screen enforces province, then city, then the detailed address.
        tapRight(address);
        assertEquals("请选择省份!", toast());
        click(address, R.id.city_rl);
        assertEquals("请先选择省份", toast());
        click(address, R.id.province_rl);
        settle(address);
        choose("浙江省");
        click(address, R.id.detail_address_rl);
        assertEquals("请先选择省市!", toast());
        click(address, R.id.city_rl);
        settle(address);
        choose("杭州市");
        tapRight(address);
        assertEquals("请选择详细地址!", toast());

        Activity car = open(main, form.findViewById(R.id.car_type_rl));
        settle(car);
        click(car, R.id.btn);
        assertEquals("请选择车型!", toast());
        click(row(car.findViewById(R.id.car_type_recycler), "平板车"));
        click(car, R.id.btn);
        // A car type alone is refused; a length must be picked or typed.
        assertEquals("请选择或输入车长!", toast());
        type(car, R.id.ed, "12");
        click(car, R.id.btn);
        // With no length row picked, the typed length is used: 平板车,12.
        assertEquals("平板车,12", text(form, R.id.car_type_tv));

        Activity cargo = tags(main, form, R.id.cargo_type_rl);
        click(cargo, R.id.btn);
        assertEquals("请选择或输入货物类型!", toast());
        click(row(cargo.findViewById(R.id.recycler), "涂料"));
        // Typed text replaces the picked tag.
        type(cargo, R.id.ed, "染料");
        click(cargo, R.id.btn);
        assertEquals("染料", text(form, R.id.cargo_type_tv));
    }

    /** Fills every field the form asks for before 装卸方式 and 装货禁忌; answers the picked loading and unloading days. */
    static String[] fill(MainActivity main, View form) {
        // the carrier by name on the recommended tab, then its receiver
        SelectLogisticsActivity select = open(main, form.findViewById(R.id.logistics_rl));
        settle(select);
        RecyclerView carriers = list(fragment(select, Fragment.class, 2));
        ((TabLayout) select.findViewById(R.id.tab)).getTabAt(1).select();
        rows(carriers, 10);
        search(select, "顺达");
        // The search narrows the list to one row.
        rows(carriers, 1);
        Activity home = open(select, row(carriers, "顺达化工物流有限公司"));
        settle(home);
        Activity carrierPeople = open(home, R.id.btn);
        settle(carrierPeople);
        click(row(carrierPeople.findViewById(R.id.recycler), "李经理"));

        // the receiving company by name, then its member
        Activity companies = open(main, form.findViewById(R.id.consignee_rl));
        settle(companies);
        search(companies, "发货收货公司");
        settle(companies);
        Activity company = open(companies, row(companies.findViewById(R.id.recycler), "发货收货公司"));
        settle(company);
        Activity people = open(company, R.id.btn);
        settle(people);
        click(row(people.findViewById(R.id.recycler), "经理0104"));

        // loading point near the device (in 上海), unloading point found by name in 广州
        System.setProperty("location.fix", "31.2400,121.4900");
        try {
            address(main, form, R.id.pick_up_good_rl, "上海市", "上海市", null, "陆家嘴");
            address(main, form, R.id.un_load_rl, "广东省", "广州市", "黄埔", "黄埔港");
        } finally {
            System.clearProperty("location.fix");
        }

        Activity time = open(main, form.findViewById(R.id.pick_up_time_rl));
        // Row 1 of the day wheel; its text is returned to the caller.
        String pickDay = wheel(time, R.id.mouth_wv, 1);
        wheel(time, R.id.hour_wv, 4);
        tapRight(time);
        time = open(main, form.findViewById(R.id.unload_time_rl));
        String unloadDay = wheel(time, R.id.mouth_wv, 1);
        wheel(time, R.id.hour_wv, 11);
        tapRight(time);

        Activity car = open(main, form.findViewById(R.id.car_type_rl));
        settle(car);
        click(row(car.findViewById(R.id.car_type_recycler), "罐式车"));
        click(row(car.findViewById(R.id.car_length_recycler), "9.6"));
        click(car, R.id.btn);
        click(tags(main, form, R.id.cargo_type_rl, "化工原料").findViewById(R.id.btn));
        click(tags(main, form, R.id.transport_type_rl, "危化品运输").findViewById(R.id.commit));
        Activity packing = tags(main, form, R.id.packing_type_rl);
        ((EditText) packing.findViewById(R.id.ed)).setText("吨袋");
        click(packing.findViewById(R.id.btn));
        ((EditText) form.findViewById(R.id.cargo_num_ed)).setText("20");
        ((EditText) form.findViewById(R.id.cargo_weight_ed)).setText("10");
        ((EditText) form.findViewById(R.id.cargo_volume_ed)).setText("12");
        ((EditText) form.findViewById(R.id.cargo_price_ed)).setText("50000");
        // Pick-up day first, unload day second.
        return new String[]{pickDay, unloadDay};
    }

    /** The shipment tab's form. */
    static View form(MainActivity main) {
        // The main screen opens on another tab, so the shipment tab is tapped and settled before
        // its fragment view is read.
        click(main, R.id.shipments_ll);
        settle(main);
        return fragment(main, ShipmentsFragment.class).getView();
    }

    static String s(JsonObject o, String k) {
        // Reads the field as a string, whether the JSON holds a number or text.
        return o.get(k).getAsString();
    }

    /** Province and city from the pickers, then a place on the map: near the device, or found by a keyword; then 保存. */
    static void address(Activity main, View form, int row, String province, String city, String keyword, String place) {
        Activity a = open(main, form.findViewById(row));
        click(a, R.id.province_rl);
        settle(a);
        choose(province);
        click(a, R.id.city_rl);
        settle(a);
        choose(city);
        Activity map = open(a, R.id.detail_address_rl);
        RecyclerView places = map.findViewById(R.id.recycler);
        // Places load asynchronously; more than one row means results have arrived.
        waitUntil(() -> rows(places).size() > 1);
        if (keyword != null) type(map, R.id.ed, keyword);
        // A place row starts with its name and a space, so the exact name is matched.
        waitUntil(() -> rows(places).stream().anyMatch(r -> r.startsWith(place + " ")));
        click(row(places, place));
        // Picking a place finishes the map screen; close() then tears it down.
        assertTrue(map.isFinishing());
        close(map);
        assertEquals(place, text(a, R.id.detail_address_tv));
        tapRight(a);
        assertTrue(a.isFinishing());
    }

    /** Taps the row at index of a wheel; returns its text. */
    static String wheel(Activity a, int id, int index) {
        // The wheel's first child holds the rows, so index counts from its first row.
        TextView row = (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getChildAt(index);
        click(row);
        return row.getText().toString();
    }

    /** Opens a tag screen from the form and taps the named tags. */
    static Activity tags(Activity main, View form, int row, String... names) {
        Activity a = open(main, form.findViewById(row));
        settle(a);
        for (String name : names) click(row(a.findViewById(R.id.recycler), name));
        return a;
    }
}
