/*
 * A form for changing the account's mobile number using a verification code. The presenter pulls
 * the typed values through mobile() and verify(). It drives the send-code label through
 * updateVerifyTv, getVerifyTv and setVerifyEnable. When the change succeeds, the new number is
 * saved through LoginHelper and the screen closes, so MobileActivity shows it on resume.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.IMobileEditView;
import tom.chemabanguser.presenter.MobileEditPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * 手机号修改
 */
public class MobileEditActivity extends BaseActivity<MobileEditPresenter> implements IMobileEditView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mobile_ed)
    EditText mobileEd;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.verify_ed)
    EditText verifyEd;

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
    public String mobile() {
        // Trimmed, so surrounding spaces never reach the presenter.
        return mobileEd.getText().toString().trim();
    }

    @Override
    public String verify() {
        return verifyEd.getText().toString().trim();
    }

    @Override
    public void succeed() {
        // Re-reads the field when the change succeeds, so whatever text the field holds at that
        // moment is what gets stored.
        LoginHelper.saveMobile(mobile());
        finish();
    }

    @Override
    public void updateVerifyTv(String num) {
        // Replaces the send label's text with the string the presenter supplies.
        sendTv.setText(num);
    }

    @Override
    public TextView getVerifyTv() {
        return sendTv;
    }

    @Override
    public void setVerifyEnable(boolean enable) {
        sendTv.setEnabled(enable);
    }

    @Override
    protected MobileEditPresenter initPresenter() {
        presenter = new MobileEditPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_mobile_edit;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("修改手机号");

    }

    /**
     * The send label asks for a code, and the button submits the number together with the code.
     */
    @OnClick({R.id.send_tv, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_tv:
                presenter.mobile_update_verify();
                break;
            case R.id.btn:
                presenter.mobile_update();
                break;
        }
    }
}
