package tom.chemabanguser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> !TextUtils.isEmpty(LoginHelper.getQn_token()));
        advance(2000);
        return next(splash);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs on (ButterKnife takes no further click until it has). */
    static void tap(Activity a, int id) {
        try {
            a.findViewById(id).performClick();
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T tapped(T a, int id) {
        tap(a, id);
        return a;
    }

    /** The text of the latest toast: on this SDK ToastUtils shows its own view, not a system Toast. */
    static String toast() {
        WeakReference<?> latest = ReflectionHelpers.getStaticField(ToastUtils.class, "sWeakToast");
        Object t = latest == null ? null : latest.get();
        return t == null ? null : String.join("", texts((View) ReflectionHelpers.getField(t, "mToastView")));
    }

    /** Waits for the reply to the request that put up the loading dialog. */
    static void settle() {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** Waits for the screen to start another one. */
    static void waitNext(Activity a) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** A small picture file on the device. */
    static File image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), ("picture " + name).getBytes());
        return f;
    }

    /** Answers the image picker the screen opened (request code 1) with this file picked in the gallery. */
    static void pick(Activity from, File image) {
        Intent picker;
        do picker = shadowOf(from).getNextStartedActivityForResult().intent;
        while (!ImageGridActivity.class.getName().equals(picker.getComponent().getClassName()));
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, picker).setup().get();
        Intent gallery = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(grid).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(from).receiveResult(picker, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    /** The picture the backend stand-in holds under this URL. */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Job 2: refusal of a bad number, send code and countdown, the agreement, then a new mobile goes on to set its password. */
    @Test
    public void smsCodeLogin() {
        LoginActivity login = loginScreen();
        type(login, R.id.phone_ed, "1390001");
        tap(login, R.id.verify_tv);
        assertEquals("请输入正确的手机号码", toast());

        type(login, R.id.phone_ed, "13900010201");
        tap(login, R.id.verify_tv);
        settle();
        assertEquals("验证码已发送", toast());
        advance(1000);
        TextView verifyTv = login.findViewById(R.id.verify_tv);
        assertTrue(verifyTv.getText().toString().matches("\\d+秒后重发"));
        assertFalse(verifyTv.isEnabled());
        advance(60000);
        assertEquals("重新发送", verifyTv.getText().toString());
        assertTrue(verifyTv.isEnabled());

        tap(login, R.id.protocol_tv);
        assertEquals(LoginProtocolActivity.class, next(login).getClass());

        type(login, R.id.verify_ed, backend.lastCode("13900010201"));
        tap(login, R.id.btn);
        waitNext(login);
        assertEquals(SettingPassWordActivity.class, next(login).getClass());
        assertFalse(TextUtils.isEmpty(LoginHelper.getToken()));
    }

    /** Jobs 3 and 4: password login; a reset by the code sent, then login with the new password. */
    @Test
    public void passwordLoginAndReset() {
        user("13900010202", "张三");
        PassWordLoginActivity password = next(tapped(loginScreen(), R.id.psw_login_tv));
        type(password, R.id.phone_ed, "13900010202");
        type(password, R.id.password_ed, "123456");
        tap(password, R.id.btn);
        waitNext(password);
        assertEquals(MainActivity.class, next(password).getClass());
        assertEquals("张三", LoginHelper.getNickName());

        ForgetPassWordActivity forget = next(tapped(password, R.id.forget_tv));
        type(forget, R.id.phone_ed, "13900010202");
        tap(forget, R.id.verify_tv);
        settle();
        type(forget, R.id.verify_ed, backend.lastCode("13900010202"));
        type(forget, R.id.password_ed, "abc12345");
        tap(forget, R.id.btn);
        waitUntil(forget::isFinishing);

        type(password, R.id.password_ed, "123456");
        tap(password, R.id.btn);
        settle();
        assertEquals("手机号或密码错误", toast());
        type(password, R.id.password_ed, "abc12345");
        tap(password, R.id.btn);
        waitNext(password);
        assertEquals(MainActivity.class, next(password).getClass());
    }

    /** Job 5: first-login setup with a picked avatar uploaded to the Qiniu stand-in; its key is saved with the account. */
    @Test
    public void firstLoginSetup() throws Exception {
        post("user/user/login_verify", null, "mobile", "13900010203");
        String token = post("user/user/verify_login", null, "mobile", "13900010203", "verify", backend.lastCode("13900010203"))
                .getAsJsonObject("data").get("token").getAsString();
        SettingPassWordActivity setting = startWith(token);
        type(setting, R.id.name_ed, "李四");
        type(setting, R.id.password_ed, "abc12345");
        type(setting, R.id.password_again_ed, "abc12345");
        tap(setting, R.id.btn);
        assertEquals("请完善信息", toast());

        File head = image("head.jpg");
        tap(setting, R.id.icon_iv);
        pick(setting, head);
        settle();
        type(setting, R.id.password_again_ed, "abc123456");
        tap(setting, R.id.btn);
        assertEquals("两次输入的密码不一致!", toast());
        type(setting, R.id.password_ed, "12345678");
        tap(setting, R.id.btn);
        assertEquals("密码8-20位(至少包含数字和字母)", toast());
        type(setting, R.id.password_ed, "abc12345");
        type(setting, R.id.password_again_ed, "abc12345");
        tap(setting, R.id.btn);
        waitNext(setting);
        assertEquals(MainActivity.class, next(setting).getClass());

        JsonObject me = post("user/user/auto_login", token);
        assertEquals("李四", me.getAsJsonObject("data").get("nickname").getAsString());
        assertArrayEquals(Files.readAllBytes(head.toPath()), fetch(me.getAsJsonObject("data").get("head").getAsString()));
        assertEquals(-17, post("user/user/login", null, "mobile", "13900010203", "password", "abc12345").get("code").getAsInt());
    }

    /** What the login screens refuse, and an account whose company application is under review (-16). */
    @Test
    public void loginRefusalsAndReviewState() {
        LoginActivity login = loginScreen();
        type(login, R.id.phone_ed, "13900010204");
        tap(login, R.id.btn);
        assertEquals("请输入验证码", toast());
        type(login, R.id.verify_ed, "000000");
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(false);
        tap(login, R.id.btn);
        assertEquals("请同意用户协议", toast());
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, R.id.btn);
        settle();
        assertEquals("验证码错误", toast());

        ForgetPassWordActivity forget = next(tapped(next(tapped(login, R.id.psw_login_tv)), R.id.forget_tv));
        type(forget, R.id.phone_ed, "13900010204");
        tap(forget, R.id.verify_tv);
        settle();
        assertEquals("该手机号未注册", toast());

        String company = post("user/user/company_search", manager("13900010290", "登录测试公司"), "keywords", "登录测试公司")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        post("user/user/company_apply", user("13900010205", "申请人"), "id", company);
        type(login, R.id.phone_ed, "13900010205");
        tap(login, R.id.verify_tv);
        settle();
        type(login, R.id.verify_ed, backend.lastCode("13900010205"));
        tap(login, R.id.btn);
        waitNext(login);
        assertEquals("企业审核中", toast());
        assertEquals(MainActivity.class, next(login).getClass());
        assertEquals(-16, LoginHelper.getCode());
    }
}
