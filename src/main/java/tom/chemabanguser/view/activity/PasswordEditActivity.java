/*
 * Changes the account password: the three trimmed inputs are exposed to the presenter, the button
 * hands the work to it, and succeed closes the screen.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.IPasswordEditView;
import tom.chemabanguser.presenter.PasswordEditPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * 修改密码
 */

public class PasswordEditActivity extends BaseActivity<PasswordEditPresenter> implements IPasswordEditView {

    @BindView(R.id.password_ed)
    EditText passwordEd;
    @BindView(R.id.new_password_ed)
    EditText newPasswordEd;
    @BindView(R.id.new_password_again_ed)
    EditText newPasswordAgainEd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this,"");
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
    public String old_password() {
        // All three fields are trimmed, so surrounding spaces are not part of the old, new or
        // repeated password.
        return passwordEd.getText().toString().trim();
    }

    @Override
    public String new_password() {
        return newPasswordEd.getText().toString().trim();
    }

    @Override
    public String new_password_confirm() {
        return newPasswordAgainEd.getText().toString().trim();
    }

    @Override
    public void succeed() {
        // Closing is the only success action here; no message is shown by this screen.
        finish();
    }

    @Override
    protected PasswordEditPresenter initPresenter() {
        presenter = new PasswordEditPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_password_edit;
    }

    /**
     * Nothing to set up beyond the bound views and the toolbar.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("修改密码");
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // This screen does no checking of its own; the click only calls the presenter.
        presenter.password_edit();
    }
}
