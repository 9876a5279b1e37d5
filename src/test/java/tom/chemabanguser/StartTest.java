package tom.chemabanguser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.TextUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.view.activity.LoginActivity;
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
}
