package tom.chemabanguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.view.activity.*;
import tom.chemabanguser.view.fragment.CompanyCheckFragment;
import tom.chemabanguser.view.fragment.CompanyFragment;
import tom.chemabanguser.view.fragment.CompanyOkFragment;
import tom.chemabanguser.view.fragment.CompanySelectFragment;

/** Jobs 8-10: join a company, register a new one, and the company home with its entries. */
public class CompanyTest extends AppTest {

    /** Catches the upload key the licence screen hands back. */
    public static class Keys {
        String license;

        @Subscribe
        public void on(EventClass.LicenseEvent e) {
            license = e.ivStr;
        }
    }

    @Test
    public void joinCompanyTest() {
        String boss = manager("13900020001", "九号申请化工公司");
        String token = user("13900020002", "申请人甲");
        MainActivity main = startWith(token);
        assertTrue(shown(main) instanceof CompanySelectFragment);
        click(main, R.id.add_company_tv);
        FindCompanyActivity find = next(main);
        click(find, R.id.search_tv);
        assertEquals("请输入搜索内容", toast());
        type(find, R.id.search_ed, "九号申请");
        click(find, R.id.search_tv);
        RecyclerView list = find.findViewById(R.id.recycler);
        waitUntil(() -> rows(list).size() == 1);
        assertEquals(List.of("九号申请化工公司", "一号路"), rows(list).get(0).subList(0, 2));
        row(list, 0).findViewById(R.id.apply_for_tv).performClick();
        waitUntil(find::isFinishing);
        assertEquals("申请已提交,请等待审核", toast());
        back(main);
        assertTrue(shown(main) instanceof CompanyCheckFragment);
        assertTrue(texts(main).contains("当前正在审核中,请耐心等待"));
        assertEquals(-16, post("user/user/auto_login", token).get("code").getAsInt());

        MainActivity home = startWith(boss);
        View badge = shown(home).getView().findViewById(R.id.team_manager_num_tv);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) badge).getText().toString());
        click(home, R.id.team_manager_ll);
        UserListActivity staff = next(home);
        save(staff);
        UserCheckActivity check = next(staff);
        RecyclerView applicants = check.findViewById(R.id.recycler);
        waitUntil(() -> rows(applicants).size() == 1);
        assertTrue(rows(applicants).get(0).containsAll(List.of("申请人甲", "13900020002")));
    }

    @Test
    public void newCompanyTest() throws Exception {
        String token = user("13900020011", "新公司经理");
        MainActivity main = startWith(token);
        assertTrue(shown(main) instanceof CompanySelectFragment);
        click(main, R.id.new_company_tv);
        NewCompanyActivity form = next(main);
        click(form, R.id.btn);
        assertEquals("请输入公司名称", toast());
        type(form, R.id.company_name_ed, "九号新建化工公司");
        click(form, R.id.btn);
        assertEquals("请填写公司注册地址", toast());

        click(form, R.id.address_rl);
        CompanyAddressActivity address = next(form);
        click(address, R.id.city_rl);
        assertEquals("请先选择省份", toast());
        click(address, R.id.province_rl);
        choose(next(address), "上海市");
        click(address, R.id.city_rl);
        choose(next(address), "上海市");
        save(address);
        assertEquals("请完善信息", toast());
        type(address, R.id.detailed_address_ed, "浦东大道1号");
        save(address);
        assertTrue(address.isFinishing());
        assertEquals("上海市上海市", text(form, R.id.address_tv));
        click(form, R.id.btn);
        assertEquals("请上传营业执照副本", toast());

        click(form, R.id.copy_rl);
        LicenseActivity license = next(form);
        save(license);
        assertEquals("请上传图片！", toast());
        File picture = picture();
        click(license, R.id.add_iv);
        pick(license, picture);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Keys keys = new Keys();
        EventBus.getDefault().register(keys);
        save(license);
        EventBus.getDefault().unregister(keys);
        assertEquals("已上传", text(form, R.id.copy_tv));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), fetch(keys.license)));

        click(form, R.id.btn);
        assertEquals("请输入法人身份号", toast());
        type(form, R.id.id_num_ed, "110105194912310021");
        click(form, R.id.btn);
        assertEquals("请输入正确的身份证号", toast());
        type(form, R.id.id_num_ed, "11010519491231002X");
        type(form, R.id.mobile_ed, "1390002001");
        click(form, R.id.btn);
        assertEquals("请输入正确的手机号码", toast());
        type(form, R.id.mobile_ed, "13900020011");
        click(form, R.id.btn);
        assertEquals("请输入银行账户信息", toast());

        click(form, R.id.account_rl);
        AccountActivity account = next(form);
        save(account);
        assertEquals("请输入内容!", toast());
        type(account, R.id.name_ed, "九号新建化工公司");
        type(account, R.id.open_bank_ed, "工商银行浦东支行");
        type(account, R.id.card_num_ed, "6222021234567890123");
        save(account);
        assertEquals("请输入正确的银行卡号!", toast());
        type(account, R.id.card_num_ed, "6222021234567890128");
        save(account);
        assertEquals("工商银行浦东支行", text(form, R.id.account_tv));

        click(form, R.id.btn);
        waitUntil(form::isFinishing);
        assertEquals("提交成功,请等待审核", toast());
        back(main);
        assertTrue(shown(main) instanceof CompanyCheckFragment);

        backend.control("approve_company", java.util.Collections.singletonMap("name", "九号新建化工公司"));
        MainActivity approved = startWith(token);
        assertTrue(shown(approved) instanceof CompanyOkFragment);
        assertTrue(texts(shown(approved).getView()).contains("九号新建化工公司"));
        String found = post("user/user/company_search", token, "keywords", "九号新建").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("address").getAsString();
        assertEquals("上海市 上海市 浦东大道1号", found);
    }

    @Test
    public void companyHomeTest() {
        String boss = manager("13900020021", "九号首页化工公司");
        post("user/user/company_apply", user("13900020022", "申请人乙"), "id", companyId(boss, "九号首页化工公司"));
        manager("13900020023", "九号首页收货公司");
        TeamTest.ship(boss, companyId(boss, "九号首页收货公司"));
        MainActivity main = startWith(boss);
        Fragment home = shown(main);
        RecyclerView tiles = home.getView().findViewById(R.id.recycler);
        waitUntil(() -> rows(tiles).size() == 6);
        assertEquals(List.of("我的货源", "0"), rows(tiles).get(0));
        assertEquals(List.of("待接单", "1"), rows(tiles).get(2));
        assertEquals(List.of("待签收", "0"), rows(tiles).get(5));
        assertEquals("1", text(home.getView(), R.id.team_manager_num_tv));

        Class<?>[] screens = {MyCargoOrderActivity.class, AbnormalOrderListActivity.class, WaitOrderActivity.class,
                WaitContractActivity.class, OrderListActivity.class, SignOrderListActivity.class};
        for (int i = 0; i < 6; i++) {
            row(tiles, i).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        int[] entries = {R.id.client_manager_ll, R.id.goods_manager_ll, R.id.team_manager_ll, R.id.statistics_ll,
                R.id.address_book_ll, R.id.company_manager_ll, R.id.order_ll};
        Class<?>[] opened = {ClientActivity.class, CargoManagerActivity.class, UserListActivity.class, StatisticsActivity.class,
                AddressBookActivity.class, CompanyManagerActivity.class, OrderBillActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(home.getView().findViewById(entries[i]));
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        save(home.getView());
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(home.getView().findViewById(R.id.company_manager_ll));
        CompanyManagerActivity manager = next(main);
        click(manager, R.id.authentication_rl);
        SigningCertificationActivity sign = next(manager);
        assertEquals("认证成功", text(sign, R.id.tv));
    }

    // ---- how a user drives the screens ----

    /** ButterKnife lets one click through until the main looper runs again; a test cut short elsewhere may leave it shut. */
    @Before
    public void clicksOpen() throws Exception {
        unlockClicks();
    }

    static void unlockClicks() throws Exception {
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the toolbar's right text ("保存", "审核", ...); it answers 100 ms after the finger lifts. */
    static void save(Activity a) {
        save(a.getWindow().getDecorView());
    }

    static void save(View root) {
        View right = root.findViewById(R.id.tv_toolbar_right);
        long t = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(100);
        waitUntil(() -> true);
    }

    static String toast() {
        waitUntil(() -> true);
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        List<String> t = texts(ShadowToast.getLatestToast().getView());
        return t.isEmpty() ? null : t.get(0);
    }

    /** The user leaves a screen and comes back to it. */
    static void back(Activity a) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        waitUntil(() -> true);
    }

    /** The page the company tab shows now (select, check or ok). */
    static Fragment shown(MainActivity main) {
        waitUntil(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CompanyFragment)) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (!c.isHidden()) return c;
        }
        return null;
    }

    /** The texts of each row a list shows, laid out as on a screen. */
    static List<List<String>> rows(RecyclerView r) {
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 1080, r.getMeasuredHeight());
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(i);
            if (h != null && r.getAdapter().getItemViewType(i) < 0x546) out.add(texts(h.itemView));
        }
        return out;
    }

    static View row(RecyclerView r, int i) {
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks the row with this name in a province or city list. */
    static void choose(Activity list, String name) {
        RecyclerView r = list.findViewById(R.id.recycler);
        waitUntil(() -> !rows(r).isEmpty() && !rows(r).get(0).isEmpty());
        List<List<String>> names = rows(r);
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).contains(name)) {
                row(r, i).performClick();
                waitUntil(() -> true);
                assertTrue(list.isFinishing());
                return;
            }
        }
        throw new AssertionError(name + " not in " + names);
    }

    /** A small picture the device's gallery holds. */
    static File picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(f.getName().getBytes());
        }
        return f;
    }

    /** Answers the image picker the screen opened with this picture from the gallery. */
    static void pick(Activity a, File picture) {
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), asked.intent.getComponent().getClassName());
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, asked.intent).setup().get();
        Intent gallery = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(grid).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(a).receiveResult(asked.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        waitUntil(() -> true);
    }

    /** The bytes the stand-in serves for an upload key. */
    static byte[] fetch(String key) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + backend.port() + "/files/" + key).openStream()) {
            return in.readAllBytes();
        }
    }

    static String companyId(String token, String name) {
        return post("user/user/company_search", token, "keywords", name).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsString();
    }
}
