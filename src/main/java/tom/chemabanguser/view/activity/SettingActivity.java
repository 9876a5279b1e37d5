/*
 * Settings screen that shows the app version and cache size, and offers clearing the cache,
 * opening the feedback screen and logging out. Clearing the cache and logging out both wait for a
 * confirmation dialog. Logout goes through presenter.logout, and the presenter calls exit, which
 * runs finishAll and then opens LoginActivity.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.IExitView;
import tom.chemabanguser.presenter.ExitPresenter;
import tom.chemabanguser.util.CacheUtil;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class SettingActivity extends BaseActivity<ExitPresenter> implements IExitView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.cache_tv)
    TextView cacheTv;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void exit() {
        // finishAll runs before LoginActivity starts, so the login screen is opened after the
        // other screens are told to close.
        finishAll();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected ExitPresenter initPresenter() {
        presenter = new ExitPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        // The local version name is shown with a "v" prefix, e.g. "v1.2".
        versionTv.setText("v" + Utils.getLocalVersionName(this));

        // Reading the cache size can throw; if it does, the label keeps the text from the layout.
        try {
            cacheTv.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("设置");
    }

    @OnClick({R.id.cache_rl, R.id.btn, R.id.feed_back_rl, R.id.advise_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advise_rl:
                break;
            case R.id.feed_back_rl:

                startActivity(new Intent(this, SuggestActivity.class));

                break;
            case R.id.cache_rl:
                // After clearing, the size is read again so the label shows the cache as it is
                // after the clear, not the figure from before.
                Utils.showCommonDialog(this, "提示", "是否要清除缓存?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {

                        CacheUtil.clearAllCache(SettingActivity.this);
                        ToastUtils.showLong("缓存已清理");

                        try {
                            cacheTv.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.btn:
                // Logout is only requested from the dialog's confirm callback, never directly from
                // the button.
                Utils.showCommonDialog(this, "提示", "是否退出登录?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        presenter.logout();
                    }
                });
                break;
        }
    }
}
