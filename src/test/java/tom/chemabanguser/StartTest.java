package tom.chemabanguser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.TextUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.view.activity.LoginActivity;
import tom.chemabanguser.view.activity.MainActivity;
import tom.chemabanguser.view.activity.SettingPassWordActivity;
import tom.chemabanguser.view.activity.SplashActivity;

/** Job 1: the start screen fetches the upload token and picks the next screen by the saved login. */
public class StartTest extends AppTest {

    @Test
    public void firstStartEndsOnLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> !TextUtils.isEmpty(LoginHelper.getQn_token()));
        advance(2000);
        assertEquals(LoginActivity.class, next(splash).getClass());
    }

    @Test
    public void savedLoginOpensMainOrPasswordSetup() {
        assertEquals(MainActivity.class, startWith(manager("13800000101", "启动测试公司")).getClass());
        assertEquals(SettingPassWordActivity.class, startWith(smsLogin("13800000102")).getClass());
    }
}
