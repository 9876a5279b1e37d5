package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tom.chemabanguser.LogisticsTest.click;
import static tom.chemabanguser.LogisticsTest.open;
import static tom.chemabanguser.LogisticsTest.region;
import static tom.chemabanguser.LogisticsTest.rows;
import static tom.chemabanguser.LogisticsTest.settle;
import static tom.chemabanguser.LogisticsTest.toast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.RouteActivity;

/** Job 20: the company's transport routes listed, one added with its start and end regions, one deleted. */
public class RouteTest extends AppTest {

    @Test
    public void routesTest() {
        String boss = manager("13900040201", "线路测试公司");
        MainActivity main = startWith(boss);
        settle(main);
        click(main.findViewById(R.id.company_manager_ll));
        Activity company = next(main);
        settle(company);
        click(company.findViewById(R.id.haulway_rl));
        ActivityController<RouteActivity> screen = open(company);
        RouteActivity routes = screen.get();
        settle(routes);
        RecyclerView list = routes.findViewById(R.id.recycler);
        assertEquals("0", ((TextView) routes.findViewById(R.id.num_tv)).getText().toString());
        assertEquals(Arrays.asList("暂无数据"), rows(routes, list));

        click(routes.findViewById(R.id.add_tv));
        screen.pause();
        Activity add = next(routes);
        click(add.findViewById(R.id.add_start_tv));
        Activity provinces = next(add);
        assertTrue(texts(provinces).contains("选择出发地"));
        provinces.finish();
        click(add.findViewById(R.id.add_start_tv));
        region(add, "江苏省", "南京市");
        click(add.findViewById(R.id.add_start_tv));
        region(add, "浙江省", null);
        click(add.findViewById(R.id.end_add_tv));
        region(add, "广东省", "深圳市");
        assertEquals(Arrays.asList("南京市", "浙江省"), rows(add, add.findViewById(R.id.start_recycler)));
        assertEquals(Arrays.asList("深圳市"), rows(add, add.findViewById(R.id.end_recycler)));
        click(add.findViewById(R.id.save_tv));
        waitUntil(add::isFinishing);

        screen.resume();
        settle(routes);
        assertEquals("1", ((TextView) routes.findViewById(R.id.num_tv)).getText().toString());
        assertEquals(Arrays.asList("南京市、浙江省|→|深圳市|删除"), rows(routes, list));
        JsonArray held = post("user/route/route_list", boss).getAsJsonArray("data");
        assertEquals(1, held.size());
        assertEquals("南京市、浙江省", held.get(0).getAsJsonObject().get("start_address").getAsString());

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_tv));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        settle(routes);
        assertEquals("操作成功", toast());
        assertEquals("0", ((TextView) routes.findViewById(R.id.num_tv)).getText().toString());
        assertEquals(Arrays.asList("暂无数据"), rows(routes, list));
        assertEquals(0, post("user/route/route_list", boss).getAsJsonArray("data").size());
    }

    /** A route needs a start and an end, at most 3 of each, and a company keeps at most 10. */
    @Test
    public void routeLimitsTest() {
        String boss = manager("13900040202", "线路上限公司");
        for (int i = 0; i < 10; i++) {
            post("user/route/route_add", boss, "start", "[{\"province\":320000,\"city\":0,\"name\":\"江苏省\"}]",
                    "end", "[{\"province\":440000,\"city\":0,\"name\":\"广东省\"}]");
        }
        MainActivity main = startWith(boss);
        settle(main);
        click(main.findViewById(R.id.company_manager_ll));
        Activity company = next(main);
        click(company.findViewById(R.id.haulway_rl));
        RouteActivity routes = next(company);
        settle(routes);
        assertEquals("10", ((TextView) routes.findViewById(R.id.num_tv)).getText().toString());
        click(routes.findViewById(R.id.add_tv));
        assertEquals("最多添加10条常用路线", toast());

        post("user/route/route_delete", boss, "id", post("user/route/route_list", boss).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
        routes.finish();
        click(company.findViewById(R.id.haulway_rl));
        routes = next(company);
        settle(routes);
        click(routes.findViewById(R.id.add_tv));
        Activity add = next(routes);
        click(add.findViewById(R.id.save_tv));
        assertEquals("请选择出发地", toast());
        for (String province : new String[]{"江苏省", "浙江省", "广东省"}) {
            click(add.findViewById(R.id.add_start_tv));
            region(add, province, null);
        }
        click(add.findViewById(R.id.add_start_tv));
        assertEquals("最多选择3个出发地", toast());
        RecyclerView starts = add.findViewById(R.id.start_recycler);
        click(LogisticsTest.row(add, starts, "浙江省").findViewById(R.id.delete_iv));
        assertEquals(Arrays.asList("江苏省", "广东省"), rows(add, starts));
        click(add.findViewById(R.id.save_tv));
        assertEquals("请选择目的地", toast());
        assertEquals(9, post("user/route/route_list", boss).getAsJsonArray("data").size());
    }
}
