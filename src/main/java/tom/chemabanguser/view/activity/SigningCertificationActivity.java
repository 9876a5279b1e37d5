/*
 * Shows whether the logged-in user is certified, based on the flag cached in LoginHelper, under a
 * toolbar with only a back button. There is no presenter, and the toolbar is set up inside init
 * rather than in initToorbar.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class SigningCertificationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_sign_certification;
    }

    @Override
    protected void init() {

        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();

        // Only a value of 1 shows the certified text; any other value, including 0, shows the
        // not-certified text.
        if (LoginHelper.getIs_authentication() == 1) {
            tv.setText("认证成功");
        } else {
            tv.setText("未认证");
        }
    }
}
