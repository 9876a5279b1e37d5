/*
 * Splash screen that waits TIME milliseconds and then opens whichever screen flag names. init asks
 * the presenter for a token. If a login token is saved, qn_token starts auto-login, and its
 * callbacks set flag to 1 for the main screen, 2 for setting a password or 0 for login. The
 * delayed runnable reads flag only when it fires, so if auto-login has not answered by then, the
 * default 0 sends the user to login.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.QnBean;
import tom.chemabanguser.interfaces.view.ISplashView;
import tom.chemabanguser.presenter.SplashPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView {

    private Handler handler;
    private Runnable runnable;
    private static final int TIME = 2000;
    /**
     * Routing choice read by the runnable: 1 opens MainActivity, 2 opens SettingPassWordActivity,
     * and 0 or any other value opens LoginActivity.
     */
    private int flag = 0;

    @Override
    protected SplashPresenter initPresenter() {
        presenter = new SplashPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        Utils.setChenJinLan(this);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                switch (flag) {
                    case 1:
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        break;

                    case 2:
                        startActivity(new Intent(SplashActivity.this, SettingPassWordActivity.class));
                        finish();
                        break;
                    default:
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                        break;
                }
            }
        };

        presenter.get_qn_token();
        // The 2000 ms timer starts right after the token request, not after its answer, so the
        // splash lasts two seconds whatever the network does.
        handler.postDelayed(runnable, TIME);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {

    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        // A failure resets the route to login, even if an earlier callback had chosen another
        // screen.
        flag = 0;
    }


    @Override
    public void toMainActivity() {
        flag = 1;
    }

    @Override
    public void toBindPassWordActivity() {
        flag = 2;
    }

    @Override
    public void toLoginActivity() {
        flag = 0;
    }

    @Override
    public void qn_token(QnBean qnBean) {
        if (!TextUtils.isEmpty(LoginHelper.getToken())) {
            presenter.auto_login();
        } else {
            flag = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending route so no screen opens after the splash has been destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
