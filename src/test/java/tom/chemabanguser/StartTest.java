package tom.chemabanguser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tom.chemabanguser.view.activity.LoginActivity;
import tom.chemabanguser.view.activity.MainActivity;

/** Job 1: the start screen logs in again by the saved login, or sends a stale one to the login screen. */
public class StartTest extends AppTest {

    @Test
    public void savedLoginLogsInAgainAndAStaleOneEndsOnLogin() {
        String token = manager("13800000101", "启动测试公司");
        assertEquals(MainActivity.class, startWith(token).getClass());
        // A fresh password login makes the saved token stale, so starting with it must now end on
        // LoginActivity.
        post("user/user/login", null, "mobile", "13800000101", "password", "123456");
        assertEquals(LoginActivity.class, startWith(token).getClass());
    }
}
