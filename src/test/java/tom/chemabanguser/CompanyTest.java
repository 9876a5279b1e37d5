/*
 * Drives the company tab end to end on Robolectric, reading the validation toasts in the order the
 * forms check their fields and then confirming results through server calls. Each test seeds
 * accounts through inherited helpers (manager, user) and starts the app with a login token. It
 * then uses shown to read which child page of CompanyFragment is visible. The join and new-company
 * tests both end on the review page. The home test checks the tile counts and that each tile and
 * entry starts its expected activity. The Keys subscriber is registered on the default EventBus
 * only around the licence screen's confirm, so it catches that tap's key.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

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
        /**
         * Stays null if no LicenseEvent arrives while this object is registered.
         */
        String license;

        /**
         * With EventBus's default posting thread mode, the handler runs on the thread that posts.
         * A later event overwrites an earlier key.
         */
        @Subscribe
        public void on(EventClass.LicenseEvent e) {
            license = e.ivStr;
        }
    }

    @Test
    public void joinCompanyTest() {
        // The manager owns the company the applicant will find. The manager's token is used at the
        // end to read the pending-application badge.
        String boss = manager("13900020001", "九号申请化工公司");
        String token = user("13900020002", "申请人甲");
        MainActivity main = startWith(token);
        assertTrue(shown(main) instanceof CompanySelectFragment);
        FindCompanyActivity find = open(main, R.id.add_company_tv);
        // An empty search box is refused with a prompt toast.
        click(find, R.id.search_tv);
        assertEquals("请输入搜索内容", toast());
        type(find, R.id.search_ed, "九号申请");
        click(find, R.id.search_tv);
        RecyclerView list = find.findViewById(R.id.recycler);
        rows(list, 1);
        // Only the first two texts, name then address, are compared, because the row holds more
        // views such as the apply button.
        assertEquals(List.of("九号申请化工公司", "一号路"), texts(row(list, 0)).subList(0, 2));
        click(row(list, 0).findViewById(R.id.apply_for_tv));
        // The apply request completes asynchronously, so the test waits for the search screen to
        // finish before reading the success toast.
        waitUntil(find::isFinishing);
        assertEquals("申请已提交,请等待审核", toast());
        // Returning to main must switch the company tab from the select page to the review page.
        back(main);
        assertTrue(shown(main) instanceof CompanyCheckFragment);
        assertTrue(texts(main).contains("当前正在审核中,请耐心等待"));
        MainActivity turned = recreate(main); // a turned screen shows its company page once
        ViewGroup pages = turned.findViewById(R.id.fra_layout);
        // Pending work is run first so the recreated activity's fragments are in place before the
        // container is counted.
        idle();
        int shownPages = 0;
        // Only children set to VISIBLE count, so hidden pages left in the container do not fail
        // the check; exactly one must show.
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shownPages++;
        assertEquals(1, shownPages);
        // The server still answers the applicant's auto-login with -16, the code the login test
        // treats as under review.
        assertEquals(-16, post("user/user/auto_login", token).get("code").getAsInt());

        MainActivity home = startWith(boss);
        View badge = shown(home).getView().findViewById(R.id.team_manager_num_tv);
        // The badge count is loaded asynchronously, so the test polls until the badge becomes
        // visible.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The single pending applicant submitted above gives 1.
        assertEquals("1", ((TextView) badge).getText().toString());
    }

    @Test
    public void newCompanyTest() throws Exception {
        // A user with no company lands on the select page, where the new-company entry opens the
        // form.
        String token = user("13900020011", "新公司经理");
        MainActivity main = startWith(token);
        assertTrue(shown(main) instanceof CompanySelectFragment);
        NewCompanyActivity form = open(main, R.id.new_company_tv);
        // Each submit reveals the next missing field in a fixed order: name, address, licence, ID
        // number, mobile, then bank account.
        click(form, R.id.btn);
        assertEquals("请输入公司名称", toast());
        type(form, R.id.company_name_ed, "九号新建化工公司");
        click(form, R.id.btn);
        assertEquals("请填写公司注册地址", toast());

        CompanyAddressActivity address = open(form, R.id.address_rl);
        // Picking a city before a province is refused, because the city list depends on the chosen
        // province.
        click(address, R.id.city_rl);
        assertEquals("请先选择省份", toast());
        click(address, R.id.province_rl);
        // place taps the row named 上海市 in the list just started; the same name is used for both
        // province and city.
        place(address, "上海市");
        click(address, R.id.city_rl);
        place(address, "上海市");
        // Confirming with province and city set but no street gives the incomplete prompt.
        tapRight(address);
        assertEquals("请完善信息", toast());
        type(address, R.id.detailed_address_ed, "浦东大道1号");
        tapRight(address);
        assertTrue(address.isFinishing());
        // The form shows province and city joined with no separator. The address stored on the
        // server joins province, city and street with spaces.
        assertEquals("上海市上海市", text(form, R.id.address_tv));
        click(form, R.id.btn);
        assertEquals("请上传营业执照副本", toast());

        LicenseActivity license = open(form, R.id.copy_rl);
        // Confirming before any image is picked is refused.
        tapRight(license);
        assertEquals("请上传图片！", toast());
        File picture = picture("license.png");
        click(license, R.id.add_iv);
        pick(license, picture);
        settle();
        Keys keys = new Keys();
        // Keys is registered only around this confirm, so it records the key posted by this tap
        // and nothing later.
        EventBus.getDefault().register(keys);
        tapRight(license);
        EventBus.getDefault().unregister(keys);
        assertEquals("已上传", text(form, R.id.copy_tv));
        // Fetching the key must return exactly the picked file's bytes, showing the original image
        // was stored.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(keys.license));

        click(form, R.id.btn);
        assertEquals("请输入法人身份号", toast());
        // This number and the accepted one below differ only in their last character; the form
        // refuses the first as malformed.
        type(form, R.id.id_num_ed, "110105194912310021");
        click(form, R.id.btn);
        assertEquals("请输入正确的身份证号", toast());
        type(form, R.id.id_num_ed, "11010519491231002X");
        // Ten digits, one short of a mobile number, is refused.
        type(form, R.id.mobile_ed, "1390002001");
        click(form, R.id.btn);
        assertEquals("请输入正确的手机号码", toast());
        type(form, R.id.mobile_ed, "13900020011");
        click(form, R.id.btn);
        assertEquals("请输入银行账户信息", toast());

        AccountActivity account = open(form, R.id.account_rl);
        tapRight(account);
        // Empty account fields all share one prompt.
        assertEquals("请输入内容!", toast());
        type(account, R.id.name_ed, "九号新建化工公司");
        type(account, R.id.open_bank_ed, "工商银行浦东支行");
        type(account, R.id.card_num_ed, "6222021234567890123");
        tapRight(account);
        // The two card numbers differ only in their last digit; the first is refused and the
        // second accepted, so length alone does not pass the check.
        assertEquals("请输入正确的银行卡号!", toast());
        type(account, R.id.card_num_ed, "6222021234567890128");
        tapRight(account);
        // The form shows the bank name, not the account holder or the card number.
        assertEquals("工商银行浦东支行", text(form, R.id.account_tv));

        click(form, R.id.btn);
        // Submitting completes asynchronously, and the form finishes only on success.
        waitUntil(form::isFinishing);
        assertEquals("提交成功,请等待审核", toast());
        back(main);
        assertTrue(shown(main) instanceof CompanyCheckFragment);

        // Approval is made on the server by company name rather than through any app screen; a
        // fresh start then shows the ok page.
        backend.control("approve_company", map("name", "九号新建化工公司"));
        MainActivity approved = startWith(token);
        assertTrue(shown(approved) instanceof CompanyOkFragment);
        assertTrue(texts(shown(approved).getView()).contains("九号新建化工公司"));
        // The search API confirms that the province, city and street sent by the form were stored.
        String found = post("user/user/company_search", token, "keywords", "九号新建").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("address").getAsString();
        assertEquals("上海市 上海市 浦东大道1号", found);
    }

    @Test
    public void companyHomeTest() {
        String boss = manager("13900020021", "九号首页化工公司");
        // One pending applicant gives the team badge its count of 1.
        post("user/user/company_apply", user("13900020022", "申请人乙"), "id", companyId(boss, "九号首页化工公司"));
        manager("13900020023", "九号首页收货公司");
        // One shipment to the second company should make the 待接单 tile read 1 while the other tiles
        // stay 0.
        ship(boss, companyId(boss, "九号首页收货公司"), "北京", 110100, false);
        MainActivity main = startWith(boss);
        Fragment home = shown(main);
        RecyclerView tiles = list(home);
        // Of the six tiles, indexes 0, 2 and 5 are checked; only 待接单 is non-zero.
        rows(tiles, 6);
        assertEquals(List.of("我的货源", "0"), texts(row(tiles, 0)));
        assertEquals(List.of("待接单", "1"), texts(row(tiles, 2)));
        assertEquals(List.of("待签收", "0"), texts(row(tiles, 5)));
        assertEquals("1", text(home.getView(), R.id.team_manager_num_tv));

        Class<?>[] screens = {MyCargoOrderActivity.class, AbnormalOrderListActivity.class, WaitOrderActivity.class,
                WaitContractActivity.class, OrderListActivity.class, SignOrderListActivity.class};
        for (int i = 0; i < 6; i++) {
            click(row(tiles, i));
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        int[] entries = {R.id.client_manager_ll, R.id.goods_manager_ll, R.id.team_manager_ll, R.id.statistics_ll,
                R.id.address_book_ll, R.id.company_manager_ll, R.id.order_ll};
        Class<?>[] opened = {ClientActivity.class, CargoManagerActivity.class, UserListActivity.class, StatisticsActivity.class,
                AddressBookActivity.class, CompanyManagerActivity.class, OrderBillActivity.class};
        // entries and opened are parallel arrays, and entry i must start opened[i].
        for (int i = 0; i < entries.length; i++) {
            click(home.getView().findViewById(entries[i]));
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The title bar's right button opens the message list.
        tapRight(home.getView());
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The company manager screen is really started here, so the certification entry inside it
        // can be checked.
        CompanyManagerActivity manager = open(main, home.getView().findViewById(R.id.company_manager_ll));
        SigningCertificationActivity sign = open(manager, R.id.authentication_rl);
        // The seeded manager's company shows as certified.
        assertEquals("认证成功", text(sign, R.id.tv));
    }

    /** The page the company tab shows now (select, check or ok). */
    static Fragment shown(MainActivity main) {
        // Pending work is run first so the result reflects the latest fragment transactions.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CompanyFragment)) continue;
            // Only CompanyFragment's child manager holds the select, check and ok pages. The first
            // child that is not hidden is returned, so this relies on inactive pages being hidden
            // rather than removed.
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (!c.isHidden()) return c;
        }
        // Returns null when no CompanyFragment is added or all of its children are hidden.
        return null;
    }

    /** Picks the row with this name in the province or city list the screen opened. */
    static void place(Activity from, String name) {
        // next takes the activity the tap started, which is the province or city list.
        Activity list = next(from);
        click(row(list.findViewById(R.id.recycler), name));
        // Tapping a row must close the list, handing the choice back to the address screen.
        assertTrue(list.isFinishing());
    }
}
