/*
 * Lets the user edit the company introduction and send it through the shared company presenter.
 * init fills the text box from the introduction stored in LoginHelper, and the toolbar's
 * right-hand action calls company_msg_update. In this screen getLogo and getBg return empty
 * strings and getCertification returns the trimmed text, so the text box is the only data this
 * screen supplies. The phone-list and upload callbacks do nothing here.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CompanyMobileListBean;
import tom.chemabanguser.interfaces.view.ICompanyManagerView;
import tom.chemabanguser.presenter.CompanyManagerPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class CompanyIntroActivity extends BaseActivity<CompanyManagerPresenter> implements ICompanyManagerView {


    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected CompanyManagerPresenter initPresenter() {
        presenter = new CompanyManagerPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_company_intro;
    }

    @Override
    protected void init() {
        if(!TextUtils.isEmpty(LoginHelper.getIntroduction())){
            ed.setText(LoginHelper.getIntroduction());
            // Puts the cursor after the prefilled text, so typing continues at the end instead of
            // at position 0.
            ed.setSelection(ed.getText().length());
        }
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("公司简介");
        helper.showToolBarRightText("完成", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // No arguments are passed; the getters below are the only data this view offers.
                presenter.company_msg_update();
            }
        });
    }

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
    public String getLogo() {
        return "";
    }

    @Override
    public String getBg() {
        return "";
    }

    @Override
    public String getCertification() {
        // Trims the text and returns "" when nothing is left, so "  abc " gives "abc" and "   "
        // gives "".
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    public void mobile_list(List<CompanyMobileListBean> listBeans) {

    }

    @Override
    public void up_img_succeed(String key,boolean logo) {

    }
}
