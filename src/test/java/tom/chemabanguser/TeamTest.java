/*
 * Walks the company-management, staff, client and address-book screens as a manager, and checks
 * both what the screens show and what the backend stored afterwards. Each test seeds its own
 * accounts and data through backend posts with distinct mobile numbers. Validation toasts are
 * drawn out one at a time by saving while a required field is still missing or malformed, in the
 * order the screen checks them. backend.failNext makes the next call to a named endpoint fail,
 * which shows whether a screen recovers or ignores taps. The helpers at the end wait for the group
 * picker to exist, grant the call permission and read the started call intent.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import tom.chemabanguser.view.activity.*;

/** Jobs 11-13: company management, staff, clients and the address book. */
public class TeamTest extends AppTest {

    @Test
    public void companyManagementTest() throws Exception {
        String boss = manager("13900020101", "九号管理化工公司");
        MainActivity main = startWith(boss);
        CompanyManagerActivity manager = open(main, R.id.company_manager_ll);
        // Saving with nothing uploaded toasts 请上传资料! here and on the introduction screen.
        tapRight(manager);
        assertEquals("请上传资料!", toast());
        CompanyIntroActivity intro = open(manager, R.id.company_intro_rl);
        tapRight(intro);
        assertEquals("请上传资料!", toast());
        type(intro, R.id.ed, "专注危化品运输");
        tapRight(intro);
        // The save answer comes back asynchronously, so the test waits for the success toast
        // instead of reading it at once.
        waitUntil(() -> "操作成功".equals(toast()));

        // a logo and a background saved later leave the introduction as it is
        File logo = picture("logo.png"), poster = picture("poster.png");
        click(manager, R.id.logo_iv);
        pick(manager, logo);
        // Settling between the two picks lets the first upload finish before the second starts.
        settle();
        click(manager, R.id.bg_rl);
        pick(manager, poster);
        settle();
        tapRight(manager);
        waitUntil(() -> "操作成功".equals(toast()));
        // auto_login returns the stored company fields; the logo and poster are fetched and
        // compared byte for byte with the picked files.
        JsonObject saved = post("user/user/auto_login", boss).getAsJsonObject("data");
        assertArrayEquals(Files.readAllBytes(logo.toPath()), fetch(saved.get("logo").getAsString()));
        assertArrayEquals(Files.readAllBytes(poster.toPath()), fetch(saved.get("poster").getAsString()));
        assertEquals("专注危化品运输", saved.get("introduction").getAsString());

        AddMobileActivity add = open(manager, R.id.btn);
        tapRight(add);
        assertEquals("请输入姓名", toast());
        type(add, R.id.name_ed, "调度");
        // Ten digits fail the phone check, and the eleven-digit number on the next step passes.
        type(add, R.id.mobile_ed, "1390002010");
        tapRight(add);
        assertEquals("请输入正确的手机号码", toast());
        type(add, R.id.mobile_ed, "13900020102");
        tapRight(add);
        assertEquals("请输入联系业务", toast());
        type(add, R.id.service_ed, "运输调度");
        tapRight(add);
        waitUntil(add::isFinishing);
        // Going back to the management screen makes it show the refreshed number list.
        back(manager);
        RecyclerView numbers = manager.findViewById(R.id.recycler);
        rows(numbers, 1);
        assertTrue(texts(row(numbers, 0)).containsAll(List.of("调度", "13900020102", "运输调度")));

        AddMobileActivity edit = open(manager, row(numbers, 0));
        assertEquals("13900020102", text(edit, R.id.mobile_ed));
        type(edit, R.id.name_ed, "调度主管");
        // Only the first edit save fails; after settle, the second tap saves the edited name.
        backend.failNext.add("user/company/company_mobile_edit");
        tapRight(edit);
        settle(); // a save that failed closes its wait dialog
        tapRight(edit);
        waitUntil(edit::isFinishing);
        back(manager);
        waitUntil(() -> texts(row(numbers, 0)).contains("调度主管"));

        AddMobileActivity delete = open(manager, row(numbers, 0));
        click(delete, R.id.btn);
        // The delete needs its confirm dialog accepted before the screen closes.
        confirm();
        waitUntil(delete::isFinishing);
        back(manager);
        waitUntil(() -> rows(numbers).isEmpty());
        // The backend list is empty too, not just the screen's list.
        assertEquals(0, post("user/company/company_mobile_list", boss).getAsJsonArray("data").size());
    }

    @Test
    public void staffTest() {
        String boss = manager("13900020111", "九号团队化工公司");
        shipper(boss, "13900020112");
        String company = companyId(boss, "九号团队化工公司");
        String joined = user("13900020113", "申请人丙"), refused = user("13900020114", "申请人丁");
        // Two pending applicants are created: one is passed and one is refused further down.
        post("user/user/company_apply", joined, "id", company);
        post("user/user/company_apply", refused, "id", company);
        MainActivity main = startWith(boss);
        UserListActivity staff = open(main, R.id.team_manager_ll);
        RecyclerView list = staff.findViewById(R.id.recycler);
        rows(list, 2);
        // The boss shows as 经理 plus the last four mobile digits, with the role 管理员.
        assertTrue(texts(row(list, 1)).containsAll(List.of("经理0111", "管理员")));
        search(staff, "0112");
        rows(list, 1);
        assertTrue(texts(row(list, 0)).containsAll(List.of("发货员0112", "发货员")));
        // Clearing the search brings back both members.
        search(staff, "");
        rows(list, 2);

        AddUserActivity add = open(staff, R.id.add);
        assertEquals("添加员工", text(add, R.id.tv_toolbar_title));
        click(add, R.id.btn);
        assertEquals("请输入姓名!", toast());
        type(add, R.id.name_ed, "新员工");
        // Nine digits fail the phone check.
        type(add, R.id.mobile_ed, "139000201");
        click(add, R.id.btn);
        assertEquals("请输入正确的手机号码!", toast());
        type(add, R.id.mobile_ed, "13900020115");
        click(add, R.id.btn);
        assertEquals("请选择职位!", toast());
        pickerReady(add);
        click(add, R.id.position_rl);
        // Choice 2 gives the role 财务, and choice 4 further down gives 业务员.
        choose(2);
        assertEquals("财务", text(add, R.id.position_tv));
        click(add, R.id.btn);
        waitUntil(add::isFinishing);
        back(staff);
        rows(list, 3);
        assertTrue(texts(row(list, 0)).containsAll(List.of("新员工", "财务")));

        AddUserActivity edit = open(staff, row(list, 0).findViewById(R.id.edit_tv));
        assertEquals("编辑员工", text(edit, R.id.tv_toolbar_title));
        // When editing, the mobile number is locked.
        assertFalse(edit.findViewById(R.id.mobile_ed).isEnabled());
        type(edit, R.id.name_ed, "老员工");
        pickerReady(edit);
        click(edit, R.id.position_rl);
        choose(4);
        tapRight(edit);
        waitUntil(edit::isFinishing);
        back(staff);
        waitUntil(() -> texts(row(list, 0)).containsAll(List.of("老员工", "业务员")));

        // With the group list failed, the picker is never built, so tapping the position opens no
        // dialog, but deleting still works.
        backend.failNext.add("user/team/auth_group_list");
        AddUserActivity delete = open(staff, row(list, 0).findViewById(R.id.edit_tv));
        settle(delete);
        click(delete, R.id.position_rl);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        click(delete, R.id.btn);
        confirm();
        waitUntil(delete::isFinishing);
        back(staff);
        rows(list, 2);
        assertEquals(2, post("user/team/user_list", boss).getAsJsonArray("data").size());

        // The check screen behaves the same way: without groups, tapping pass opens nothing.
        backend.failNext.add("user/team/auth_group_list");
        tapRight(staff);
        UserCheckActivity unready = next(staff);
        RecyclerView waiting = unready.findViewById(R.id.recycler);
        rows(waiting, 2);
        settle(unready);
        click(row(waiting, 1).findViewById(R.id.pass_tv)); // no groups came: the tap does nothing
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        tapRight(staff);
        UserCheckActivity check = next(staff);
        RecyclerView applicants = check.findViewById(R.id.recycler);
        rows(applicants, 2);
        assertTrue(texts(row(applicants, 1)).contains("申请人丙"));
        pickerReady(check);
        click(row(applicants, 1).findViewById(R.id.pass_tv));
        // Passing 申请人丙 with choice 1 stores auth 2 for that user, as the login check below shows.
        choose(1);
        rows(applicants, 1);
        click(row(applicants, 0).findViewById(R.id.refuse_tv));
        rows(applicants, 0);
        JsonObject member = post("user/user/auto_login", joined);
        assertEquals(1, member.get("code").getAsInt());
        assertEquals(2, member.getAsJsonObject("data").get("auth").getAsInt());
        // The refused applicant's auto_login answers code -17.
        assertEquals(-17, post("user/user/auto_login", refused).get("code").getAsInt());
    }

    @Test
    public void clientsAndAddressBookTest() {
        String boss = manager("13900020121", "九号客户化工公司");
        shipper(boss, "13900020122");
        // Eleven client companies get one shipment each; only client 0 also gets a service number
        // and a route.
        for (int i = 0; i < 11; i++) {
            String client = manager("139000202" + (10 + i), "九号客户" + i);
            if (i == 0) {
                post("user/company/company_mobile_add", client, "name", "客服", "mobile", "13900020130", "service", "收货咨询");
                post("user/route/route_add", client, "start", "[{\"id\":310000,\"name\":\"上海市\"}]", "end", "[{\"id\":110000,\"name\":\"北京市\"}]");
            }
            ship(boss, companyId(boss, "九号客户" + i), "北京", 110100, false);
        }
        MainActivity main = startWith(boss);
        ClientActivity clients = open(main, R.id.client_manager_ll);
        RecyclerView list = clients.findViewById(R.id.recycler);
        rows(list, 10);
        // Ten rows show first, then the eleventh; client 0 ends up at index 10.
        rows(list, 11);
        assertTrue(texts(row(list, 10)).containsAll(List.of("九号客户0", "信用值100分", "1")));

        ClientHomePageActivity page = open(clients, row(list, 10));
        waitUntil(() -> text(page, R.id.name_tv).equals("九号客户0"));
        assertTrue(texts(page).containsAll(List.of("信用值100分", "0", "暂无简介", "客服", "收货咨询")));
        // The route's start address is read through customer_detail rather than from the screen.
        assertEquals("上海市", post("user/customer/customer_detail", boss, "id", companyId(boss, "九号客户0"))
                .getAsJsonObject("data").getAsJsonArray("route").get(0).getAsJsonObject().get("start_address").getAsString());
        RecyclerView numbers = page.findViewById(R.id.mobile_recycler);
        click(row(numbers, 0).findViewById(R.id.phone_iv));
        // The first call goes through the permission screen before the confirm dialog.
        allowCall();
        assertEquals("13900020130", callOffered());

        // Nine dispatchers are added, so the address book has eleven members for the failed-page
        // check.
        for (int i = 0; i < 9; i++) post("user/team/user_add", boss, "group_id", "2", "nickname", "调度" + i, "mobile", "139000201" + (40 + i));
        AddressBookActivity book = open(main, R.id.address_book_ll);
        RecyclerView people = book.findViewById(R.id.recycler);
        failedPageAskedAgain(people, "user/team/team_user_list");
        search(book, "0122");
        rows(people, 1);
        assertTrue(texts(row(people, 0)).containsAll(List.of("发货员0122", "发货员", "13900020122")));
        click(row(people, 0).findViewById(R.id.phone_iv));
        assertEquals("13900020122", callOffered());
    }

    /** Waits until the screen built its group picker (it does once the group list arrived; a tap before that does nothing). */
    static void pickerReady(Activity a) {
        // The field is read by reflection because the screen builds pickerView only after the
        // group list arrives.
        waitUntil(() -> ReflectionHelpers.getField(a, "pickerView") != null);
    }

    /** On a first run the call asks for CALL_PHONE on the permission screen; the user allows it. */
    static void allowCall() {
        // next(null) takes the permission screen that the call tap started.
        Activity ask = next(null);
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant result is handed straight to the screen, and idle() lets it act on it.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(ask.isFinishing());
    }

    /** The number the confirm dialog offers; confirming it starts the call. */
    static String callOffered() {
        String number = confirm();
        // Confirming must start ACTION_CALL on a tel: URI that holds exactly the number the dialog
        // offered.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
        return number;
    }
}
