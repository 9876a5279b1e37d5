/*
 * Runs the login flows from a cold start. loginScreen builds SplashActivity, waits for
 * LoginHelper's token and advances the clock past the splash delay, then takes the login screen
 * the splash starts. Tests type into fields and tap buttons, reading toasts to check each refusal,
 * and take verification codes from backend.lastCode. Results are confirmed either by which
 * activity starts next or by calling the user API with the token.
 */
package tom.chemabanguser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.view.activity.ForgetPassWordActivity;
import tom.chemabanguser.view.activity.LoginActivity;
import tom.chemabanguser.view.activity.LoginProtocolActivity;
import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.PassWordLoginActivity;
import tom.chemabanguser.view.activity.SettingPassWordActivity;
import tom.chemabanguser.view.activity.SplashActivity;

/** Jobs 2-5: logging in by SMS code and by password, resetting the password, first-login setup. */
public class LoginTest extends AppTest {

    /** A first start, as a user opens the app: the start screen, then the login screen. */
    static LoginActivity loginScreen() {
        // setup drives the splash through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> !TextUtils.isEmpty(LoginHelper.getQn_token()));
        // Advancing two seconds lets the splash's delayed move to the login screen run.
        advance(2000);
        return next(splash);
    }

    /** Job 2: refusal of a bad number, send code and countdown, the agreement page, then a new mobile goes on to set its password. */
    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = loginScreen();
        // Seven digits is refused as a mobile number.
        type(login, R.id.phone_ed, "1390001");
        click(login, R.id.verify_tv);
        assertEquals("请输入正确的手机号码", toast());

        type(login, R.id.phone_ed, "13900010201");
        click(login, R.id.verify_tv);
        // The send completes asynchronously, so the toast is polled.
        waitUntil(() -> "验证码已发送".equals(toast()));
        // One second in, the button shows a seconds countdown and is disabled.
        advance(1000);
        TextView verifyTv = login.findViewById(R.id.verify_tv);
        assertTrue(verifyTv.getText().toString().matches("\\d+秒后重发"));
        assertFalse(verifyTv.isEnabled());
        // Sixty-one more seconds takes the countdown past its end, after which the button is
        // enabled again and shows 重新发送.
        advance(61000);
        assertEquals("重新发送", verifyTv.getText().toString());
        assertTrue(verifyTv.isEnabled());

        LoginProtocolActivity protocol = open(login, R.id.protocol_tv);
        // The agreement page's loaded URL is fetched and decoded as UTF-8, so the agreement text
        // itself is checked.
        String page = new String(fetch(shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("注册用户须提供真实、准确的企业与个人信息"));

        // The code the server last sent to this number is typed in.
        type(login, R.id.verify_ed, backend.lastCode("13900010201"));
        click(login, R.id.btn);
        // A mobile number never seen before goes on to set a password instead of reaching the main
        // screen.
        assertEquals(SettingPassWordActivity.class, next(login).getClass());
    }

    /** Jobs 3 and 4: password login (its agreement link too); a reset by the code sent, then login with the new password. */
    @Test
    public void passwordLoginAndReset() {
        // The login below shows that this account is created with password 123456.
        user("13900010202", "张三");
        PassWordLoginActivity password = open(loginScreen(), R.id.psw_login_tv);
        // The agreement link is checked on this screen too.
        assertEquals(LoginProtocolActivity.class, open(password, R.id.protocol_tv).getClass());
        type(password, R.id.phone_ed, "13900010202");
        type(password, R.id.password_ed, "123456");
        click(password, R.id.btn);
        MainActivity main = next(password);
        // The my_ll tab shows the nickname given when the account was created.
        click(main, R.id.my_ll);
        assertEquals("张三", text(main, R.id.nick_name_tv));

        // The reset screen opens from the password screen, which stays underneath for the retry.
        ForgetPassWordActivity forget = open(password, R.id.forget_tv);
        type(forget, R.id.phone_ed, "13900010202");
        click(forget, R.id.verify_tv);
        settle();
        type(forget, R.id.verify_ed, backend.lastCode("13900010202"));
        type(forget, R.id.password_ed, "abc12345");
        click(forget, R.id.btn);
        // The reset screen closes only when the reset succeeds.
        waitUntil(forget::isFinishing);

        type(password, R.id.password_ed, "123456");
        click(password, R.id.btn);
        settle();
        // After the reset the old password is refused.
        assertEquals("手机号或密码错误", toast());
        type(password, R.id.password_ed, "abc12345");
        click(password, R.id.btn);
        assertEquals(MainActivity.class, next(password).getClass());
    }

    /** Job 5: first-login setup with a picked avatar uploaded to the Qiniu stand-in; its key is saved with the account. */
    @Test
    public void firstLoginSetup() throws Exception {
        // smsLogin gives a token for a new mobile that has not set up its account yet.
        String token = smsLogin("13900010203");
        SettingPassWordActivity setting = startWith(token);
        type(setting, R.id.name_ed, "李四");
        type(setting, R.id.password_ed, "abc12345");
        type(setting, R.id.password_again_ed, "abc12345");
        // All text fields are filled but no avatar has been picked, so the form is incomplete.
        click(setting, R.id.btn);
        assertEquals("请完善信息", toast());

        File head = picture("head.jpg");
        click(setting, R.id.icon_iv);
        pick(setting, head);
        settle();
        type(setting, R.id.password_again_ed, "abc123456");
        click(setting, R.id.btn);
        assertEquals("两次输入的密码不一致!", toast());
        // The confirmation still differs here, yet the strength toast shows, so strength is
        // checked before the two entries are compared.
        type(setting, R.id.password_ed, "12345678");
        click(setting, R.id.btn);
        assertEquals("密码8-20位(至少包含数字和字母)", toast());
        type(setting, R.id.password_ed, "abc12345");
        type(setting, R.id.password_again_ed, "abc12345");
        click(setting, R.id.btn);
        assertEquals(MainActivity.class, next(setting).getClass());

        JsonObject me = post("user/user/auto_login", token);
        assertEquals("李四", me.getAsJsonObject("data").get("nickname").getAsString());
        // The saved head key fetches back exactly the picked bytes.
        assertArrayEquals(Files.readAllBytes(head.toPath()), fetch(me.getAsJsonObject("data").get("head").getAsString()));
        // Once setup is done, a password login for this account answers -17.
        assertEquals(-17, post("user/user/login", null, "mobile", "13900010203", "password", "abc12345").get("code").getAsInt());
    }

    /** What the login screens refuse, and an account whose company application is under review (-16). */
    @Test
    public void loginRefusalsAndReviewState() {
        LoginActivity login = loginScreen();
        type(login, R.id.phone_ed, "13900010204");
        // An empty code is refused first.
        click(login, R.id.btn);
        assertEquals("请输入验证码", toast());
        type(login, R.id.verify_ed, "000000");
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(false);
        click(login, R.id.btn);
        assertEquals("请同意用户协议", toast());
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // No code was ever sent to this number, so the server refuses the typed one.
        click(login, R.id.btn);
        settle();
        assertEquals("验证码错误", toast());

        // The reset screen is reached through the password screen; a number with no account cannot
        // get a reset code.
        ForgetPassWordActivity forget = open(open(login, R.id.psw_login_tv), R.id.forget_tv);
        type(forget, R.id.phone_ed, "13900010204");
        click(forget, R.id.verify_tv);
        settle();
        assertEquals("该手机号未注册", toast());

        // A manager's company, plus an applicant whose application to it is pending.
        String company = companyId(manager("13900010290", "登录测试公司"), "登录测试公司");
        post("user/user/company_apply", user("13900010205", "申请人"), "id", company);
        type(login, R.id.phone_ed, "13900010205");
        click(login, R.id.verify_tv);
        settle();
        type(login, R.id.verify_ed, backend.lastCode("13900010205"));
        click(login, R.id.btn);
        // A login with a pending application shows 企业审核中 and still opens a screen with the review
        // message.
        assertEquals("企业审核中", toast());
        assertTrue(texts(next(login)).contains("当前正在审核中,请耐心等待"));
    }
}
