package tom.chemabanguser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tom.chemabanguser.CompanyTest.*;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import tom.chemabanguser.view.activity.*;

/** Jobs 11-13: company management, staff, clients and the address book. */
public class TeamTest extends AppTest {

    @Before
    public void clicksOpen() throws Exception {
        CompanyTest.unlockClicks();
    }

    @Test
    public void companyManagementTest() throws Exception {
        String boss = manager("13900020101", "九号管理化工公司");
        MainActivity main = startWith(boss);
        tap(shown(main).getView().findViewById(R.id.company_manager_ll));
        CompanyManagerActivity manager = next(main);
        save(manager);
        assertEquals("请上传资料!", toast());
        File logo = picture(), poster = picture();
        click(manager, R.id.logo_iv);
        pick(manager, logo);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(manager, R.id.bg_rl);
        pick(manager, poster);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        save(manager);
        waitUntil(() -> "操作成功".equals(toast()));
        JsonObject saved = post("user/user/auto_login", boss).getAsJsonObject("data");
        assertArrayEquals(Files.readAllBytes(logo.toPath()), fetch(key(saved, "logo")));
        assertArrayEquals(Files.readAllBytes(poster.toPath()), fetch(key(saved, "poster")));

        click(manager, R.id.company_intro_rl);
        CompanyIntroActivity intro = next(manager);
        save(intro);
        assertEquals("请上传资料!", toast());
        type(intro, R.id.ed, "专注危化品运输");
        save(intro);
        waitUntil(() -> "操作成功".equals(toast()));
        assertEquals("专注危化品运输", post("user/user/auto_login", boss).getAsJsonObject("data").get("introduction").getAsString());

        click(manager, R.id.btn);
        AddMobileActivity add = next(manager);
        save(add);
        assertEquals("请输入姓名", toast());
        type(add, R.id.name_ed, "调度");
        type(add, R.id.mobile_ed, "1390002010");
        save(add);
        assertEquals("请输入正确的手机号码", toast());
        type(add, R.id.mobile_ed, "13900020102");
        save(add);
        assertEquals("请输入联系业务", toast());
        type(add, R.id.service_ed, "运输调度");
        save(add);
        waitUntil(add::isFinishing);
        back(manager);
        RecyclerView numbers = manager.findViewById(R.id.recycler);
        waitUntil(() -> rows(numbers).size() == 1);
        assertTrue(rows(numbers).get(0).containsAll(List.of("调度", "13900020102", "运输调度")));

        tap(row(numbers, 0));
        AddMobileActivity edit = next(manager);
        assertEquals("13900020102", text(edit, R.id.mobile_ed));
        type(edit, R.id.name_ed, "调度主管");
        save(edit);
        waitUntil(edit::isFinishing);
        back(manager);
        waitUntil(() -> rows(numbers).get(0).contains("调度主管"));

        tap(row(numbers, 0));
        AddMobileActivity delete = next(manager);
        click(delete, R.id.btn);
        confirm();
        waitUntil(delete::isFinishing);
        back(manager);
        waitUntil(() -> rows(numbers).isEmpty());
        assertEquals(0, post("user/company/company_mobile_list", boss).getAsJsonArray("data").size());
    }

    @Test
    public void staffTest() {
        String boss = manager("13900020111", "九号团队化工公司");
        shipper(boss, "13900020112");
        String company = companyId(boss, "九号团队化工公司");
        String joined = user("13900020113", "申请人丙"), refused = user("13900020114", "申请人丁");
        post("user/user/company_apply", joined, "id", company);
        post("user/user/company_apply", refused, "id", company);
        MainActivity main = startWith(boss);
        tap(shown(main).getView().findViewById(R.id.team_manager_ll));
        UserListActivity staff = next(main);
        RecyclerView list = staff.findViewById(R.id.recycler);
        waitUntil(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(1).containsAll(List.of("经理0111", "管理员")));
        search(staff, "0112");
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).containsAll(List.of("发货员0112", "发货员")));
        search(staff, "");
        waitUntil(() -> rows(list).size() == 2);

        click(staff, R.id.add);
        AddUserActivity add = next(staff);
        assertEquals("添加员工", text(add, R.id.tv_toolbar_title));
        click(add, R.id.btn);
        assertEquals("请输入姓名!", toast());
        type(add, R.id.name_ed, "新员工");
        type(add, R.id.mobile_ed, "139000201");
        click(add, R.id.btn);
        assertEquals("请输入正确的手机号码!", toast());
        type(add, R.id.mobile_ed, "13900020115");
        click(add, R.id.btn);
        assertEquals("请选择职位!", toast());
        click(add, R.id.position_rl);
        choose(2);
        assertEquals("财务", text(add, R.id.position_tv));
        click(add, R.id.btn);
        waitUntil(add::isFinishing);
        back(staff);
        waitUntil(() -> rows(list).size() == 3);
        assertTrue(rows(list).get(0).containsAll(List.of("新员工", "财务")));

        tap(row(list, 0).findViewById(R.id.edit_tv));
        AddUserActivity edit = next(staff);
        assertEquals("编辑员工", text(edit, R.id.tv_toolbar_title));
        assertFalse(edit.findViewById(R.id.mobile_ed).isEnabled());
        type(edit, R.id.name_ed, "老员工");
        click(edit, R.id.position_rl);
        choose(4);
        save(edit);
        waitUntil(edit::isFinishing);
        back(staff);
        waitUntil(() -> rows(list).get(0).containsAll(List.of("老员工", "业务员")));

        tap(row(list, 0).findViewById(R.id.edit_tv));
        AddUserActivity delete = next(staff);
        click(delete, R.id.btn);
        confirm();
        waitUntil(delete::isFinishing);
        back(staff);
        waitUntil(() -> rows(list).size() == 2);
        assertEquals(2, post("user/team/user_list", boss).getAsJsonArray("data").size());

        save(staff);
        UserCheckActivity check = next(staff);
        RecyclerView applicants = check.findViewById(R.id.recycler);
        waitUntil(() -> rows(applicants).size() == 2);
        assertTrue(rows(applicants).get(1).contains("申请人丙"));
        tap(row(applicants, 1).findViewById(R.id.pass_tv));
        choose(1);
        waitUntil(() -> rows(applicants).size() == 1);
        tap(row(applicants, 0).findViewById(R.id.refuse_tv));
        waitUntil(() -> rows(applicants).isEmpty());
        JsonObject member = post("user/user/auto_login", joined);
        assertEquals(1, member.get("code").getAsInt());
        assertEquals(2, member.getAsJsonObject("data").get("auth").getAsInt());
        assertEquals(-17, post("user/user/auto_login", refused).get("code").getAsInt());
    }

    @Test
    public void clientsAndAddressBookTest() {
        String boss = manager("13900020121", "九号客户化工公司");
        shipper(boss, "13900020122");
        for (int i = 0; i < 11; i++) {
            String client = manager("139000202" + (10 + i), "九号客户" + i);
            if (i == 0) {
                post("user/company/company_mobile_add", client, "name", "客服", "mobile", "13900020130", "service", "收货咨询");
                post("user/route/route_add", client, "start", "[{\"id\":310000,\"name\":\"上海市\"}]", "end", "[{\"id\":110000,\"name\":\"北京市\"}]");
            }
            ship(boss, companyId(boss, "九号客户" + i));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = startWith(boss);
        tap(shown(main).getView().findViewById(R.id.client_manager_ll));
        ClientActivity clients = next(main);
        RecyclerView list = clients.findViewById(R.id.recycler);
        waitUntil(() -> rows(list).size() == 10);
        waitUntil(() -> rows(list).size() == 11);
        assertTrue(rows(list).get(10).containsAll(List.of("九号客户0", "信用值100分", "1")));

        tap(row(list, 10));
        ClientHomePageActivity page = next(clients);
        waitUntil(() -> text(page, R.id.name_tv).equals("九号客户0"));
        assertTrue(texts(page).containsAll(List.of("信用值100分", "0", "暂无简介", "客服", "收货咨询")));
        assertEquals("上海市", post("user/customer/customer_detail", boss, "id", companyId(boss, "九号客户0"))
                .getAsJsonObject("data").getAsJsonArray("route").get(0).getAsJsonObject().get("start_address").getAsString());
        RecyclerView numbers = page.findViewById(R.id.mobile_recycler);
        tap(row(numbers, 0).findViewById(R.id.phone_iv));
        assertEquals("13900020130", callOffered());

        tap(shown(main).getView().findViewById(R.id.address_book_ll));
        AddressBookActivity book = next(main);
        RecyclerView people = book.findViewById(R.id.recycler);
        waitUntil(() -> rows(people).size() == 2);
        search(book, "0122");
        waitUntil(() -> rows(people).size() == 1);
        assertTrue(rows(people).get(0).containsAll(List.of("发货员0122", "发货员", "13900020122")));
        tap(row(people, 0).findViewById(R.id.phone_iv));
        assertEquals("13900020122", callOffered());
    }

    /** A shipment from this company to another, which makes it a client. */
    static void ship(String token, String to) {
        JsonObject r = post("user/order/order_create", token, "logistics_company_id", "1", "receive_company_id", to,
                "driver_receive_time", "2030-01-01 08:00", "driver_receive_end_time", "2030-01-01 18:00",
                "discharge_cargo_time", "2030-01-03 08:00", "discharge_cargo_end_time", "2030-01-03 18:00",
                "start_province", "310000", "start_city", "310100", "end_province", "110000", "end_city", "110100",
                "receive_cargo_address", "浦东", "discharge_cargo_address", "朝阳", "amount", "1");
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
    }

    static String key(JsonObject user, String field) {
        String url = user.get(field).getAsString();
        return url.substring(url.indexOf("/files/") + 7);
    }

    /** Types a keyword and presses the keyboard's search key. */
    static void search(android.app.Activity a, String keyword) {
        EditText ed = a.findViewById(R.id.ed);
        ed.setText(keyword);
        ed.requestFocus();
        shadowOf(a).setCurrentFocus(ed);
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> true);
    }

    /** Ticks the option at this index in the picker dialog and confirms it. */
    static void choose(int index) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    /** The number the confirm dialog offers; confirming it starts the call. */
    static String callOffered() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String number = shadowOf(dialog).getMessage().toString();
        confirm();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
        return number;
    }
}
