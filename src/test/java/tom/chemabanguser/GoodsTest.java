package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tom.chemabanguser.view.activity.AddEditCargoActivity;
import tom.chemabanguser.view.activity.CargoManagerActivity;
import tom.chemabanguser.view.activity.CargoSkuActivity;
import tom.chemabanguser.view.activity.DetailPageActivity;
import tom.chemabanguser.view.activity.DetailPageWebActivity;

/** Job 14: goods management, from the company page's 货源管理 through add, edit, sale and delete. */
public class GoodsTest extends AppTest {

    static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** Opens the screen the given one started last; the one under it goes to the back. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was started");
        try {
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(0, c);
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user goes back to a screen after the one on top of it closed. */
    static <T extends Activity> T back(ActivityController<T> c) {
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    static File image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The picker the screen opened asks the gallery, which answers with these files. */
    static void pick(Activity from, File... files) {
        Intent pickerIntent = shadowOf(from).peekNextStartedActivityForResult().intent;
        ActivityController<Activity> c = open(from);
        ShadowActivity picker = shadowOf(c.get());
        Intent gallery = picker.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent answer = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            answer.setClipData(clip);
        }
        picker.receiveResult(gallery, Activity.RESULT_OK, answer);
        assertTrue(c.get().isFinishing());
        shadowOf(from).receiveResult(pickerIntent, picker.getResultCode(), picker.getResultIntent());
    }

    static RecyclerView laidOut(Activity a, int id) {
        return laidOut(a.getWindow().getDecorView(), id);
    }

    static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static View row(Activity a, int recycler, int position, int id) {
        return row(a.getWindow().getDecorView(), recycler, position, id);
    }

    static View row(View root, int recycler, int position, int id) {
        View row = laidOut(root, recycler).findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar's right text (it answers touches, not clicks). */
    static void tapRight(Activity a) {
        View v = a.findViewById(R.id.tv_toolbar_right);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(150);
    }

    /** The text of the toast shown last (ToastUtils shows its own view), then forgets it. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        String text = t == null ? null : ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : String.join("", texts(t.getView()));
        ShadowToast.reset();
        return text;
    }

    static AlertDialog dialog() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks the option at index in the picker dialog and confirms. */
    static void choose(int index) {
        AlertDialog d = dialog();
        shadowOf(d).clickOnItem(index);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void goodsAddedSoldEditedAndDeleted() throws Exception {
        String token = manager("13900030001", "货源管理测试公司");
        Activity main = startWith(token);
        waitUntil(() -> main.findViewById(R.id.goods_manager_ll) != null);
        click(main, R.id.goods_manager_ll);
        ActivityController<CargoManagerActivity> managerScreen = open(main);
        CargoManagerActivity manager = managerScreen.get();
        waitUntil(() -> texts(manager).contains("货源管理"));

        tapRight(manager);
        AddEditCargoActivity add = GoodsTest.<AddEditCargoActivity>open(manager).get();
        assertTrue(texts(add).contains("新增货源"));
        click(add, R.id.btn);
        assertEquals("请上传主图!", toast());
        click(add, R.id.add_iv);
        pick(add, image("cargo"));
        waitUntil(() -> add.cargo_pic() != null);
        click(add, R.id.btn);
        assertEquals("请输入名称!", toast());
        type(add, R.id.name_ed, "甲醇");
        click(add, R.id.btn);
        assertEquals("请输入市场价!", toast());
        type(add, R.id.price_ed, "12.5");
        click(add, R.id.btn);
        assertEquals("请选择分类!", toast());
        click(add, R.id.two_classify_rl);
        assertEquals("请先选择一级分类!", toast());
        click(add, R.id.one_classify_rl);
        choose(0);
        click(add, R.id.two_classify_rl);
        choose(1);
        assertEquals("化工原料", text(add, R.id.one_classify_tv));
        assertEquals("无机化工", text(add, R.id.two_classify_tv));
        click(add, R.id.btn);
        assertEquals("请上传参数!", toast());

        click(add, R.id.sku_rl);
        CargoSkuActivity sku = GoodsTest.<CargoSkuActivity>open(add).get();
        tapRight(sku);
        assertEquals("请新增参数!", toast());
        click(sku, R.id.btn);
        click(sku, R.id.btn);
        ((EditText) row(sku, R.id.recycler, 0, R.id.name_ed)).setText("纯度");
        ((EditText) row(sku, R.id.recycler, 0, R.id.value_ed)).setText("99");
        ((EditText) row(sku, R.id.recycler, 1, R.id.name_ed)).setText("包装");
        tapRight(sku);
        assertEquals("同一行的参数输入不完整!", toast());
        ((EditText) row(sku, R.id.recycler, 1, R.id.value_ed)).setText("桶装");
        tapRight(sku);
        assertTrue(sku.isFinishing());
        assertEquals("已上传", text(add, R.id.sku_tv));
        click(add, R.id.btn);
        assertEquals("请上传图文详情", toast());

        click(add, R.id.detail_page_rl);
        DetailPageActivity pages = GoodsTest.<DetailPageActivity>open(add).get();
        row(pages, R.id.recycler, 0, R.id.iv).performClick();
        pick(pages, image("p1"), image("p2"));
        tapRight(pages);
        waitUntil(pages::isFinishing);
        assertEquals("已上传", text(add, R.id.detail_page_tv));

        click(add, R.id.btn);
        waitUntil(add::isFinishing);
        back(managerScreen);
        waitUntil(() -> texts(manager).contains("甲醇"));
        assertTrue(texts(manager).contains("￥12.5"));
        JsonObject goods = post("user/cargo/my_cargo_list", token, "page", "0", "count", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String id = goods.get("id").getAsString();
        JsonObject stored = post("user/cargo/cargo_detail", token, "id", id).getAsJsonObject("data");
        assertEquals(12, stored.get("cid").getAsInt());
        assertEquals("[{\"name\":\"纯度\",\"value\":\"99\"},{\"name\":\"包装\",\"value\":\"桶装\"}]", stored.get("sku").toString());
        assertEquals(2, stored.get("detail_page").getAsString().split("<img").length - 1);
        assertTrue(stored.get("cargo_pic").getAsString().endsWith(".jpg"));

        // search, then off and on sale
        EditText search = manager.findViewById(R.id.ed);
        search.setText("乙醇");
        search.requestFocus();
        shadowOf(manager).setCurrentFocus(search);
        search.onEditorAction(search.getImeOptions());
        waitUntil(() -> !texts(manager).contains("甲醇"));
        search.setText("甲");
        search.onEditorAction(search.getImeOptions());
        waitUntil(() -> texts(manager).contains("甲醇"));
        assertEquals("下架", ((TextView) row(manager, R.id.recycler, 0, R.id.sell_tv)).getText().toString());
        row(manager, R.id.recycler, 0, R.id.sell_tv).performClick();
        waitUntil(() -> texts(manager).contains("上架"));
        assertEquals(0, post("user/cargo/cargo_detail", token, "id", id).getAsJsonObject("data").get("is_sell").getAsInt());
        row(manager, R.id.recycler, 0, R.id.sell_tv).performClick();
        waitUntil(() -> texts(manager).contains("下架"));

        // edit: name and price required, new name, price and detail pictures kept by the stand-in
        row(manager, R.id.recycler, 0, 0).performClick();
        AddEditCargoActivity edit = GoodsTest.<AddEditCargoActivity>open(manager).get();
        waitUntil(() -> "甲醇".equals(text(edit, R.id.name_ed)));
        assertTrue(texts(edit).contains("货源编辑"));
        type(edit, R.id.name_ed, " ");
        click(edit, R.id.btn);
        assertEquals("请输入名称!", toast());
        type(edit, R.id.name_ed, "工业甲醇");
        type(edit, R.id.price_ed, "");
        click(edit, R.id.btn);
        assertEquals("请输入市场价!", toast());
        type(edit, R.id.price_ed, "13");
        click(edit, R.id.detail_page_rl);
        DetailPageWebActivity web = GoodsTest.<DetailPageWebActivity>open(edit).get();
        tapRight(web);
        DetailPageActivity newPages = GoodsTest.<DetailPageActivity>open(web).get();
        row(newPages, R.id.recycler, 0, R.id.iv).performClick();
        pick(newPages, image("p3"));
        tapRight(newPages);
        waitUntil(newPages::isFinishing);
        assertTrue(web.isFinishing());
        click(edit, R.id.btn);
        waitUntil(edit::isFinishing);
        back(managerScreen);
        waitUntil(() -> texts(manager).contains("工业甲醇"));
        stored = post("user/cargo/cargo_detail", token, "id", id).getAsJsonObject("data");
        assertEquals("13", stored.get("price").getAsString());
        assertEquals(1, stored.get("detail_page").getAsString().split("<img").length - 1);

        row(manager, R.id.recycler, 0, R.id.delete_tv).performClick();
        confirm();
        waitUntil(() -> !texts(manager).contains("工业甲醇"));
        assertEquals(0, post("user/cargo/my_cargo_list", token, "page", "0", "count", "10").getAsJsonArray("data").size());
    }
}
