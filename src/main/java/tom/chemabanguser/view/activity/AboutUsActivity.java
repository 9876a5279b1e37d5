/*
 * Shows the app's name and version, which AppUtils reads from the installed package, under a
 * toolbar with a back button and the title 关于我们.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * 关于我们: the app's logo, name and version; it has no presenter.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.version_tv)
    TextView versionTv;

    @Override
    protected BasePresenter initPresenter() {
        // BaseActivity skips a null presenter when the screen is destroyed.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        nameTv.setText(AppUtils.getAppName());
        // Example: version name 1.2.0 shows as "版本号 V1.2.0".
        versionTv.setText("版本号 V" + AppUtils.getAppVersionName());
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("关于我们");
    }
}
