/*
 * Logs in with a phone number and password: the inputs and checkbox state are exposed through the
 * view methods, the button hands the work to the presenter, and on success toMainActivity opens
 * the main screen and calls finishAll. Links lead to password recovery, the protocol and
 * code-based login.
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
import tom.chemabanguser.interfaces.view.IPassWordLoginView;
import tom.chemabanguser.presenter.PassWordPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

/**
 * 密码登录
 */

public class PassWordLoginActivity extends BaseActivity<PassWordPresenter> implements IPassWordLoginView {


    @BindView(R.id.logo_iv)
    CircleImageView logoIv;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.password_ed)
    EditText passwordEd;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.forget_tv)
    TextView forgetTv;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.verify_login_tv)
    TextView verifyLoginTv;
    @BindView(R.id.back_iv)
    ImageView backIv;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "请稍后...");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public String getPhoneNum() {
        // Trimmed, so leading and trailing spaces are dropped from the number.
        return phoneEd.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        // The password is trimmed too, so one that starts or ends with spaces is returned without
        // them.
        return passwordEd.getText().toString().trim();
    }

    @Override
    public void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finishAll();
    }

    @Override
    public boolean getCheckBoxState() {
        // Reports the checkbox, which init ticks by default.
        return checkbox.isChecked();
    }

    @Override
    protected PassWordPresenter initPresenter() {
        presenter = new PassWordPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void init() {
        checkbox.setChecked(true);
        // Shows the saved avatar only when LoginHelper has a non-empty value, leaving the layout
        // image otherwise.
        if (!TextUtils.isEmpty(LoginHelper.getHead())) {
            Glide.with(this).load(LoginHelper.getHead()).into(logoIv);
        }
    }

    @OnClick({R.id.btn, R.id.forget_tv, R.id.protocol_tv, R.id.verify_login_tv, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The button only delegates; the inputs reach the presenter through the getters
                // above.
                presenter.login();
                break;
            case R.id.forget_tv:
                startActivity(new Intent(this, ForgetPassWordActivity.class));
                break;
            case R.id.protocol_tv:
                startActivity(new Intent(this, LoginProtocolActivity.class));
                break;
            case R.id.verify_login_tv:
                // Opens the other login screen without finishing this one, so back returns here.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
