/*
 * Checks the profile edits on the main screen's "my" tab, then the settings screens. Each change
 * is confirmed both on screen and in the account the backend returns from auto_login. Every test
 * uses its own accounts with distinct mobiles. The SMS code for a new mobile is read from
 * backend.lastCode. The settings test seeds a cache file first and ends by logging out, after
 * which the token is refused.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tom.chemabanguser.view.activity.AboutUsActivity;
import tom.chemabanguser.view.activity.LoginActivity;
import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.MobileActivity;
import tom.chemabanguser.view.activity.MobileEditActivity;
import tom.chemabanguser.view.activity.NameEditActivity;
import tom.chemabanguser.view.activity.PasswordEditActivity;
import tom.chemabanguser.view.activity.SettingActivity;
import tom.chemabanguser.view.activity.SuggestActivity;

/** Jobs 6 and 7: the profile on MyFragment and the settings screens. */
public class ProfileTest extends AppTest {

    /** The main screen of a saved login, on its "my" tab. */
    static MainActivity myTab(String token) {
        MainActivity main = startWith(token);
        // The main screen opens on another tab, so the "my" tab has to be tapped.
        click(main, R.id.my_ll);
        return main;
    }

    /** The account as the stand-in holds it (a user with no company logs in with -17 and its data). */
    static JsonObject me(String token) {
        // Auto login with the token returns the account as the backend now holds it.
        return post("user/user/auto_login", token).getAsJsonObject("data");
    }

    /** Job 6: avatar, name, mobile and password changed from MyFragment and shown back there. */
    @Test
    public void profileEdits() throws Exception {
        String token = user("13900010301", "赵六");
        MainActivity main = myTab(token);
        assertEquals("赵六", text(main, R.id.nick_name_tv));

        File head = picture("me.jpg");
        click(main, R.id.head_icon_iv);
        pick(main, head);
        settle();
        // The avatar fetched from the stored head URL must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(head.toPath()), fetch(me(token).get("head").getAsString()));

        NameEditActivity name = open(main, R.id.name_rl);
        assertEquals("赵六", text(name, R.id.ed));
        type(name, R.id.ed, "赵小六");
        tapRight(name);
        settle();
        assertTrue(name.isFinishing());
        // Going back shows the "my" tab refreshed with the new name.
        back(main);
        assertEquals("赵小六", text(main, R.id.nick_name_tv));
        assertEquals("赵小六", me(token).get("nickname").getAsString());

        MobileActivity mobile = open(main, R.id.mobile_rl);
        assertEquals("13900010301", text(mobile, R.id.mobile_tv));
        MobileEditActivity mobileEdit = open(mobile, R.id.btn);
        type(mobileEdit, R.id.mobile_ed, "13900010302");
        click(mobileEdit, R.id.send_tv);
        settle();
        // The code must come from the backend, so it is read after send has settled.
        type(mobileEdit, R.id.verify_ed, backend.lastCode("13900010302"));
        click(mobileEdit, R.id.btn);
        settle();
        assertTrue(mobileEdit.isFinishing());
        back(mobile);
        assertEquals("13900010302", text(mobile, R.id.mobile_tv));
        assertEquals("13900010302", me(token).get("mobile").getAsString());

        PasswordEditActivity password = open(main, R.id.password_rl);
        type(password, R.id.password_ed, "123456");
        type(password, R.id.new_password_ed, "abc12345");
        type(password, R.id.new_password_again_ed, "abc12345");
        click(password, R.id.btn);
        settle();
        assertTrue(password.isFinishing());
        // Logging in with the new mobile and the new password gives the company-less user's code,
        // so both changes took effect.
        assertEquals(-17, post("user/user/login", null, "mobile", "13900010302", "password", "abc12345").get("code").getAsInt());
    }

    /** What the profile screens refuse: an empty name, a bad or taken mobile, password rules and a wrong old password. */
    @Test
    public void profileRefusals() {
        // This first account exists only so that its mobile is already taken.
        user("13900010304", "孙八");
        MainActivity main = myTab(user("13900010305", "周九"));

        NameEditActivity name = open(main, R.id.name_rl);
        // A single space counts as an empty name.
        type(name, R.id.ed, " ");
        tapRight(name);
        assertEquals("请输入姓名!", toast());

        MobileEditActivity mobile = open(open(main, R.id.mobile_rl), R.id.btn);
        // Ten digits are refused locally, before any request.
        type(mobile, R.id.mobile_ed, "1390001030");
        click(mobile, R.id.send_tv);
        assertEquals("请输入正确的手机号码!", toast());
        type(mobile, R.id.mobile_ed, "13900010304");
        click(mobile, R.id.send_tv);
        settle();
        // A taken number is refused by the backend, so the toast comes only after settle.
        assertEquals("该手机号已注册", toast());

        PasswordEditActivity password = open(main, R.id.password_rl);
        type(password, R.id.password_ed, "123456");
        // Digits alone fail the rule; the new password must mix letters and digits.
        type(password, R.id.new_password_ed, "12345678");
        click(password, R.id.btn);
        assertEquals("密码8-20位(至少包含数字和字母", toast());
        type(password, R.id.new_password_ed, "abc12345");
        type(password, R.id.new_password_again_ed, "abc123456");
        click(password, R.id.btn);
        assertEquals("新密码不一致!", toast());
        // Both new entries now match, so only the wrong old password is left to refuse.
        type(password, R.id.password_ed, "654321");
        type(password, R.id.new_password_again_ed, "abc12345");
        click(password, R.id.btn);
        settle();
        assertEquals("原密码错误", toast());
        assertFalse(password.isFinishing());
    }

    /** Job 7: cache size shown and cleared, feedback sent, about shown, logout. */
    @Test
    public void settings() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin");
        // A 2 MiB file of zeros in the cache dir makes the shown size start with "2.0".
        Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        String token = user("13900010303", "钱七");
        MainActivity main = myTab(token);

        SettingActivity settings = open(main, R.id.setting_rl);
        assertTrue(text(settings, R.id.cache_tv).startsWith("2.0"));
        click(settings, R.id.cache_rl);
        // Clearing the cache needs the dialog confirmed.
        confirm();
        assertEquals("缓存已清理", toast());
        assertEquals("0B", text(settings, R.id.cache_tv));
        assertFalse(cached.exists());

        SuggestActivity suggest = open(settings, R.id.feed_back_rl);
        click(suggest, R.id.commit);
        assertEquals("请输入内容!", toast());
        type(suggest, R.id.ed, "希望能按日期筛选订单");
        click(suggest, R.id.commit);
        settle();
        assertEquals("操作成功", toast());
        assertTrue(suggest.isFinishing());

        AboutUsActivity about = open(main, R.id.about_us_rl);
        // The app name comes from resources, so the check follows whatever the string resource
        // holds.
        assertEquals(about.getString(R.string.app_name), text(about, R.id.name_tv));
        assertTrue(text(about, R.id.version_tv).startsWith("版本号 V"));

        // Logout is tapped on the settings screen opened earlier, after a confirm.
        click(settings, R.id.btn);
        confirm();
        settle();
        assertEquals(LoginActivity.class, next(settings).getClass());
        // After logout, the old token gets code -110.
        assertEquals(-110, post("user/user/auto_login", token).get("code").getAsInt());
    }
}
