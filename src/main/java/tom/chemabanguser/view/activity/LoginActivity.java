/*
 * Hosts the verification-code login form and leaves the logic to LoginPresenter. The presenter
 * reads the phone number, the code and the agreement checkbox through this view's getters, and
 * changes the code button through updateVerifyTv, setVerifyEnable and getVerifyTv. Clicks are
 * routed by view id to close the screen, send a code, log in, open the agreement, or switch to
 * password login. The presenter reports back through the ILoginView callbacks, which open the main
 * screen or the password setup screen.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.QnBean;
import tom.chemabanguser.interfaces.view.ILoginView;
import tom.chemabanguser.presenter.LoginPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {


    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.verify_ed)
    EditText verifyEd;
    @BindView(R.id.verify_tv)
    TextView verifyTv;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.psw_login_tv)
    TextView pswLoginTv;
    @BindView(R.id.logo_iv)
    CircleImageView logoIv;


    @Override
    protected LoginPresenter initPresenter() {
        presenter = new LoginPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // The agreement box starts checked, so getCheckState returns true unless the user unticks
        // it.
        checkbox.setChecked(true);
        // A saved avatar URL, when present, is loaded into the logo. An empty value keeps the
        // layout's own image.
        if (!TextUtils.isEmpty(LoginHelper.getHead()))
            Glide.with(this).load(LoginHelper.getHead()).into(logoIv);
    }

    @OnClick({R.id.back_iv, R.id.verify_tv, R.id.btn, R.id.protocol_tv, R.id.psw_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.verify_tv:
                presenter.sendVerify();
                break;
            case R.id.btn:
                presenter.login();
                break;
            case R.id.protocol_tv:
                startActivity(new Intent(this, LoginProtocolActivity.class));
                break;
            case R.id.psw_login_tv:
                startActivity(new Intent(this, PassWordLoginActivity.class));
                break;
        }
    }

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "请稍后...");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String msg) {
        ToastUtils.showLong(msg);

    }

    @Override
    public void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing here removes the login screen, so going back from the main screen does not
        // return to it.
        finish();
    }

    @Override
    public void toBindPassWordActivity() {
        // Unlike toMainActivity, this does not finish, so the login screen stays beneath the
        // password setup screen.
        startActivity(new Intent(this, SettingPassWordActivity.class));
    }

    @Override
    public String getPhoneNum() {
        // The presenter receives trimmed values, so leading and trailing spaces never reach it.
        return phoneEd.getText().toString().trim();
    }

    @Override
    public String getVerifyNum() {
        return verifyEd.getText().toString().trim();
    }

    @Override
    public boolean getCheckState() {
        return checkbox.isChecked();
    }

    @Override
    public void updateVerifyTv(String num) {
        verifyTv.setText(num);
    }

    @Override
    public TextView getVerifyTv() {
        // Returns the button itself, so the presenter can change it beyond the text and enabled
        // helpers.
        return verifyTv;
    }

    @Override
    public void setVerifyEnable(boolean enable) {
        verifyTv.setEnabled(enable);
    }

    @Override
    public void qn_token(QnBean qnBean) {
        // Receiving the upload token starts the presenter's automatic login.
        presenter.auto_login();
    }
}
