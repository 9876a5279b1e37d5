/*
 * Displays the stored mobile number and opens MobileEditActivity when the button is pressed; this
 * screen has no presenter.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * 手机号显示
 */
public class MobileActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;


    @Override
    protected BasePresenter initPresenter() {
        // No presenter is needed, so none is created.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_mobile;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number is read in onResume rather than init, so a number saved by MobileEditActivity
        // appears as soon as the user returns here.
        mobileTv.setText(LoginHelper.getMobile());
    }

    @Override
    protected void initToorbar() {
        helper=new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("电话");
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        startActivity(new Intent(this,MobileEditActivity.class));

    }
}
