/*
 * Exercises goods management for one manager. Eleven goods are first created through the API so
 * the list needs a second page. A new item is then made through the add form, toggled off and on
 * sale, found by search, edited and deleted. After each screen step the result is checked against
 * the cargo_detail and list calls, so both the labels on screen and the stored category id, sku
 * JSON and detail-page images are verified. Failures are injected by adding a path to
 * backend.failNext before the step that should hit them.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

import tom.chemabanguser.view.activity.AddEditCargoActivity;
import tom.chemabanguser.view.activity.CargoManagerActivity;
import tom.chemabanguser.view.activity.CargoSkuActivity;
import tom.chemabanguser.view.activity.DetailPageActivity;
import tom.chemabanguser.view.activity.DetailPageWebActivity;

/** Job 14: goods management, from the company page's 货源管理 through add, edit, sale and delete. */
public class GoodsTest extends AppTest {

    @Test
    public void goodsAddedSoldEditedAndDeleted() throws Exception {
        String token = manager("13900030001", "货源管理测试公司");
        // Eleven items is one more than a page of ten, which is the count the list call below
        // uses, so the list must reach its second page.
        for (int i = 1; i <= 11; i++) {
            post("user/cargo/cargo_add", token, "cargo_name", "丙酮批号" + i, "cargo_pic", "p.jpg", "cid", "11", "price", "8",
                    "detail_page[]", "d.jpg", "sku", "[]");
        }
        Activity main = startWith(token);
        // The entry sits on the company home page, which appears only after it loads.
        waitUntil(() -> main.findViewById(R.id.goods_manager_ll) != null);
        CargoManagerActivity manager = open(main, R.id.goods_manager_ll);
        RecyclerView list = manager.findViewById(R.id.recycler);
        waitUntil(() -> texts(manager).contains("货源管理"));
        // All eleven rows must show, so the list has loaded past its first page.
        rows(list, 11);

        tapRight(manager);
        AddEditCargoActivity add = next(manager);
        assertTrue(texts(add).contains("新增货源"));
        // Submit checks fields in order: main picture, name, price, category, parameters, then
        // detail pages.
        click(add, R.id.btn);
        assertEquals("请上传主图!", toast());
        click(add, R.id.add_iv);
        pick(add, picture("cargo.png"));
        // cargo_pic stays null until the picked image's upload returns.
        waitUntil(() -> add.cargo_pic() != null);
        click(add, R.id.btn);
        assertEquals("请输入名称!", toast());
        type(add, R.id.name_ed, "甲醇");
        click(add, R.id.btn);
        assertEquals("请输入市场价!", toast());
        type(add, R.id.price_ed, "12.5");
        click(add, R.id.btn);
        assertEquals("请选择分类!", toast());
        // The second-level category is refused until a first level has been chosen.
        click(add, R.id.two_classify_rl);
        assertEquals("请先选择一级分类!", toast());
        click(add, R.id.one_classify_rl);
        // Options are chosen by position: the first at level one gives 化工原料, and the second at
        // level two gives 无机化工. The server stores that choice as cid 12.
        choose(0);
        click(add, R.id.two_classify_rl);
        choose(1);
        assertEquals("化工原料", text(add, R.id.one_classify_tv));
        assertEquals("无机化工", text(add, R.id.two_classify_tv));
        click(add, R.id.btn);
        assertEquals("请上传参数!", toast());

        CargoSkuActivity sku = open(add, R.id.sku_rl);
        RecyclerView params = sku.findViewById(R.id.recycler);
        tapRight(sku);
        assertEquals("请新增参数!", toast());
        // Two taps add two empty parameter rows.
        click(sku, R.id.btn);
        click(sku, R.id.btn);
        ((EditText) row(params, 0).findViewById(R.id.name_ed)).setText("纯度");
        ((EditText) row(params, 0).findViewById(R.id.value_ed)).setText("99");
        ((EditText) row(params, 1).findViewById(R.id.name_ed)).setText("包装");
        // Row 1 has a name but no value, so the whole list is refused.
        tapRight(sku);
        assertEquals("同一行的参数输入不完整!", toast());
        ((EditText) row(params, 1).findViewById(R.id.value_ed)).setText("桶装");
        tapRight(sku);
        assertTrue(sku.isFinishing());
        assertEquals("已上传", text(add, R.id.sku_tv));
        click(add, R.id.btn);
        assertEquals("请上传图文详情", toast());

        DetailPageActivity pages = open(add, R.id.detail_page_rl);
        // Tapping the first slot's image starts the picker, and two pictures are picked at once.
        click(row(pages.findViewById(R.id.recycler), 0).findViewById(R.id.iv));
        pick(pages, picture("p1.png"), picture("p2.png"));
        tapRight(pages);
        // The screen finishes only after both uploads, so the test polls for it.
        waitUntil(pages::isFinishing);
        assertEquals("已上传", text(add, R.id.detail_page_tv));

        // back on the list, with its second page shown, it is read again from the first page
        click(add, R.id.btn);
        // The form finishes only when the save succeeds.
        waitUntil(add::isFinishing);
        back(manager);
        // Twelve rows: the new item on top plus the eleven seeded ones.
        rows(list, 12);
        // The on-sale item's button reads 下架, offering to take it off sale.
        assertTrue(texts(row(list, 0)).containsAll(List.of("甲醇", "￥12.5", "下架")));
        // The test relies on element 0 of the first page being the item just added, as in the list
        // on screen.
        JsonObject goods = post("user/cargo/my_cargo_list", token, "page", "0", "count", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String id = goods.get("id").getAsString();
        JsonObject stored = post("user/cargo/cargo_detail", token, "id", id).getAsJsonObject("data");
        assertEquals(12, stored.get("cid").getAsInt());
        // The sku is stored as JSON, with its rows in their on-screen order.
        assertEquals("[{\"name\":\"纯度\",\"value\":\"99\"},{\"name\":\"包装\",\"value\":\"桶装\"}]", stored.get("sku").toString());
        // Splitting on <img yields one more part than there are matches, so subtracting one counts
        // 2 images, one per picture.
        assertEquals(2, stored.get("detail_page").getAsString().split("<img").length - 1);
        // The stored main picture key ends in .jpg even though a .png was picked.
        assertTrue(stored.get("cargo_pic").getAsString().endsWith(".jpg"));

        // off and on sale: the list is read again from the first page, with the new label
        click(row(list, 0).findViewById(R.id.sell_tv));
        waitUntil(() -> text(row(list, 0), R.id.sell_tv).equals("上架"));
        // The reload still holds all twelve rows rather than just the first page.
        assertEquals(12, rows(list, 12).size());
        // is_sell of 0 on the server confirms the off-sale toggle.
        assertEquals(0, post("user/cargo/cargo_detail", token, "id", id).getAsJsonObject("data").get("is_sell").getAsInt());
        click(row(list, 0).findViewById(R.id.sell_tv));
        waitUntil(() -> text(row(list, 0), R.id.sell_tv).equals("下架"));
        rows(list, 12);

        // A keyword that matches nothing must clear the list.
        search(manager, "乙醇");
        waitUntil(() -> !texts(manager).contains("甲醇"));
        search(manager, "甲");
        // 甲 matches only the new item, since every seeded name starts with 丙酮.
        rows(list, 1);

        // edit: name and price required, new name, price and detail pictures kept by the stand-in
        backend.failNext.add("user/cargo/cargo_detail");
        AddEditCargoActivity failed = open(manager, row(list, 0));
        settle(failed);
        click(failed, R.id.detail_page_rl); // no detail to show yet: the tap does nothing
        AddEditCargoActivity edit = open(manager, row(list, 0));
        // The test waits for the loaded name to fill the field.
        waitUntil(() -> "甲醇".equals(text(edit, R.id.name_ed)));
        assertTrue(texts(edit).contains("货源编辑"));
        // Even with an item loaded, the second-level picker still asks for a first-level choice
        // first.
        click(edit, R.id.two_classify_rl);
        assertEquals("请先选择一级分类!", toast());
        // A single space counts as an empty name.
        type(edit, R.id.name_ed, " ");
        click(edit, R.id.btn);
        assertEquals("请输入名称!", toast());
        type(edit, R.id.name_ed, "工业甲醇");
        type(edit, R.id.price_ed, "");
        click(edit, R.id.btn);
        assertEquals("请输入市场价!", toast());
        type(edit, R.id.price_ed, "13");
        // With detail pages present, this entry opens a web preview whose right button leads on to
        // the picture editor.
        DetailPageWebActivity web = open(edit, R.id.detail_page_rl);
        tapRight(web);
        DetailPageActivity newPages = next(web);
        click(row(newPages.findViewById(R.id.recycler), 0).findViewById(R.id.iv));
        pick(newPages, picture("p3.png"), picture("p4.png"));
        backend.failNext.add(""); // one upload fails: the second save sends each picture once
        tapRight(newPages);
        waitUntil(() -> "上传图片失败!".equals(toast()));
        long othersDone = System.currentTimeMillis() + 1000; // the other picture's upload ends before the user saves again
        waitUntil(() -> System.currentTimeMillis() > othersDone);
        tapRight(newPages);
        waitUntil(newPages::isFinishing);
        // Finishing the editor also closes the preview beneath it.
        assertTrue(web.isFinishing());
        click(edit, R.id.btn);
        waitUntil(edit::isFinishing);
        back(manager);
        waitUntil(() -> texts(manager).contains("工业甲醇"));
        stored = post("user/cargo/cargo_detail", token, "id", id).getAsJsonObject("data");
        assertEquals("13", stored.get("price").getAsString());
        // The two new pictures replace the old two rather than being added to them.
        assertEquals(2, stored.get("detail_page").getAsString().split("<img").length - 1);

        click(row(list, 0).findViewById(R.id.delete_tv));
        // Delete asks for confirmation before it sends the request.
        confirm();
        waitUntil(() -> !texts(manager).contains("工业甲醇"));
        // A keyword search for the deleted name returns no data.
        assertEquals(0, post("user/cargo/my_cargo_list", token, "keyword", "甲醇").getAsJsonArray("data").size());
    }
}
