/*
 * Lets the user reset the password with a phone number, a new password and a verification code.
 * Button clicks call the presenter's send_verify and settingPassword. The getters pass the trimmed
 * inputs to the presenter, and the code button's text and enabled state are exposed so the
 * presenter can change them. onSuccess finishes the screen, and init shows the stored head image
 * when there is one.
 */
package tom.chemabanguser.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.IForgetPassWordView;
import tom.chemabanguser.presenter.ForgetPassWordPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

public class ForgetPassWordActivity extends BaseActivity<ForgetPassWordPresenter> implements IForgetPassWordView {


    @BindView(R.id.logo_iv)
    CircleImageView logoIv;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.password_ed)
    EditText passwordEd;
    @BindView(R.id.verify_ed)
    EditText verifyEd;
    @BindView(R.id.verify_tv)
    TextView verifyTv;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.back_iv)
    ImageView backIv;

    @Override
    public void showLoading() {
        // The wait dialog shows a fixed message, unlike the other screens, which pass "".
        Utils.showWaitDialog(this,"请稍后...");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showLong(message);
    }

    /**
     * The inputs are trimmed, so leading and trailing spaces never reach the presenter.
     */
    @Override
    public String getPhoneNum() {
        return phoneEd.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordEd.getText().toString().trim();
    }

    @Override
    public String getVerifyNum() {
        return verifyEd.getText().toString().trim();
    }

    @Override
    public void onSuccess() {
        finish();
    }

    /**
     * Hands out the TextView itself, in addition to the two setters below.
     */
    @Override
    public TextView getVerifyTv() {
        return verifyTv;
    }

    @Override
    public void updateVerifyTv(String num) {
        verifyTv.setText(num);
    }

    @Override
    public void setVerifyTvEnable(boolean enable) {
        verifyTv.setEnabled(enable);
    }

    @Override
    protected ForgetPassWordPresenter initPresenter() {
        presenter = new ForgetPassWordPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void init() {
        // With no stored head image, the layout's default image stays.
        if(!TextUtils.isEmpty(LoginHelper.getHead())){
            Glide.with(this).load(LoginHelper.getHead()).into(logoIv);
        }
    }


    @OnClick({R.id.back_iv, R.id.btn,R.id.verify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn:
                // The presenter reads the phone, password and code through the getters above;
                // nothing is passed in.
                presenter.settingPassword();
                break;
            case R.id.verify_tv:
                presenter.send_verify();
                break;
        }
    }
}
