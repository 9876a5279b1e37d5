/*
 * Checks the company's transport routes screen, reached from company management. It covers the
 * empty list, adding a route with several start regions through the province and city pickers,
 * deleting one, and the limits. Each state is checked on screen and through the route_list API.
 * The limits test seeds ten routes directly with route_add before the UI opens.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.Arrays;

import org.junit.Test;

import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.RouteActivity;

/** Job 20: the company's transport routes listed, one added with its start and end regions, one deleted. */
public class RouteTest extends AppTest {

    @Test
    public void routesTest() {
        String boss = manager("13900040201", "线路测试公司");
        MainActivity main = startWith(boss);
        // Each screen loads asynchronously, so each is settled before it is read.
        settle(main);
        Activity company = open(main, R.id.company_manager_ll);
        settle(company);
        RouteActivity routes = open(company, R.id.haulway_rl);
        settle(routes);
        RecyclerView list = routes.findViewById(R.id.recycler);
        assertEquals("0", text(routes, R.id.num_tv));
        // An empty list shows a single placeholder row.
        assertEquals(Arrays.asList("暂无数据"), texts(laidOut(list)));

        Activity add = open(routes, R.id.add_tv);
        // The picker opens with its title and is closed without a choice, so nothing gets added.
        Activity provinces = open(add, R.id.add_start_tv);
        assertTrue(texts(provinces).contains("选择出发地"));
        provinces.finish();
        click(add, R.id.add_start_tv);
        region(add, "江苏省", "南京市");
        click(add, R.id.add_start_tv);
        // A null city picks the whole province.
        region(add, "浙江省", null);
        click(add, R.id.end_add_tv);
        region(add, "广东省", "深圳市");
        // Starts are listed in the order they were picked.
        assertEquals(Arrays.asList("南京市", "浙江省"), rows(add.findViewById(R.id.start_recycler)));
        assertEquals(Arrays.asList("深圳市"), rows(add.findViewById(R.id.end_recycler)));
        click(add, R.id.save_tv);
        waitUntil(add::isFinishing);

        back(routes);
        waitUntil(() -> text(routes, R.id.num_tv).equals("1"));
        // Several starts are joined with 、 before the arrow.
        assertEquals(Arrays.asList("南京市、浙江省 → 深圳市 删除"), rows(list));
        JsonArray held = post("user/route/route_list", boss).getAsJsonArray("data");
        assertEquals(1, held.size());
        assertEquals("南京市、浙江省", held.get(0).getAsJsonObject().get("start_address").getAsString());

        click(row(list, 0).findViewById(R.id.delete_tv));
        // Deleting needs the dialog confirmed.
        confirm();
        waitUntil(() -> text(routes, R.id.num_tv).equals("0"));
        assertEquals("操作成功", toast());
        assertEquals(Arrays.asList("暂无数据"), texts(laidOut(list)));
        assertEquals(0, post("user/route/route_list", boss).getAsJsonArray("data").size());
    }

    /** A route needs a start and an end, at most 3 of each, and a company keeps at most 10. */
    @Test
    public void routeLimitsTest() {
        String boss = manager("13900040202", "线路上限公司");
        for (int i = 0; i < 10; i++) {
            // Each seeded route has one whole-province start and end, with city 0.
            post("user/route/route_add", boss, "start", "[{\"province\":320000,\"city\":0,\"name\":\"江苏省\"}]",
                    "end", "[{\"province\":440000,\"city\":0,\"name\":\"广东省\"}]");
        }
        MainActivity main = startWith(boss);
        settle(main);
        Activity company = open(main, R.id.company_manager_ll);
        RouteActivity routes = open(company, R.id.haulway_rl);
        settle(routes);
        assertEquals("10", text(routes, R.id.num_tv));
        click(routes, R.id.add_tv);
        // The eleventh route is refused before the add screen opens.
        assertEquals("最多添加10条常用路线", toast());

        post("user/route/route_delete", boss, "id", post("user/route/route_list", boss).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
        // Reopening the screen makes it fetch the count again, now 9 after the API delete.
        routes.finish();
        routes = open(company, R.id.haulway_rl);
        settle(routes);
        Activity add = open(routes, R.id.add_tv);
        click(add, R.id.save_tv);
        assertEquals("请选择出发地", toast());
        for (String province : new String[]{"江苏省", "浙江省", "广东省"}) {
            click(add, R.id.add_start_tv);
            region(add, province, null);
        }
        // A fourth start is refused once three are chosen.
        click(add, R.id.add_start_tv);
        assertEquals("最多选择3个出发地", toast());
        RecyclerView starts = add.findViewById(R.id.start_recycler);
        click(row(starts, "浙江省").findViewById(R.id.delete_iv));
        // Removing the middle start keeps the others in order.
        assertEquals(Arrays.asList("江苏省", "广东省"), rows(starts));
        click(add, R.id.save_tv);
        assertEquals("请选择目的地", toast());
        // No save got through, so 9 routes remain.
        assertEquals(9, post("user/route/route_list", boss).getAsJsonArray("data").size());
    }
}
