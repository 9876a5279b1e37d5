/*
 * Collects a company-registration form and hands it to NewCompanyPresenter through the
 * INewCompanyView getters. Text fields are read straight from their EditTexts. Address, licence
 * image and bank account values are held in fields that the EventBus subscribers fill when an
 * AddressEvent, LicenseEvent or AccountEvent arrives. The row clicks open the screens for those
 * three parts, the submit button calls presenter.submit_audit(), and success() then closes the
 * form.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.INewCompanyView;
import tom.chemabanguser.presenter.NewCompanyPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class NewCompanyActivity extends BaseActivity<NewCompanyPresenter> implements INewCompanyView {


    @BindView(R.id.invite_code_ed)
    EditText inviteCodeEd;
    @BindView(R.id.company_name_ed)
    EditText companyNameEd;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.id_num_ed)
    EditText idNumEd;
    @BindView(R.id.mobile_ed)
    EditText mobileEd;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set only by the AddressEvent subscriber and null until it runs.
     */
    private String provinceName,provinceId,cityName,cityId,detailedAddress;
    /**
     * licenseIvStr comes from LicenseEvent and the three bank values from AccountEvent; each stays
     * null until its event is delivered.
     */
    private String licenseIvStr,bankName,openBankName,bankCardNum;



    @Override
    public void showLoading() {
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

    @Override
    public String getInviteCode() {
        // Returns the trimmed invite code; a blank or empty field gives "".
        return TextUtils.isEmpty(inviteCodeEd.getText().toString().trim())?"":inviteCodeEd.getText().toString().trim();
    }

    @Override
    public String getCompanyName() {
        return companyNameEd.getText().toString().trim();
    }

    @Override
    public String getCompanyAddress() {
        // Joins the three address parts with single spaces, e.g. province "P", city "C" and detail
        // "12 Main St" give "P C 12 Main St". The label set in the AddressEvent subscriber shows
        // only province and city, with no space.
        return provinceName +" "+cityName+" "+detailedAddress;
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public String cityId() {
        return cityId;
    }

    @Override
    public String getBusinessLicense() {
        return licenseIvStr;
    }

    @Override
    public String getIdNum() {
        return idNumEd.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        return mobileEd.getText().toString().trim();
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public String getOpenBankName() {
        return openBankName;
    }

    @Override
    public String getBankIdCardNum() {
        return bankCardNum;
    }

    @Override
    public void success() {
        finish();
    }




    @Override
    protected NewCompanyPresenter initPresenter() {
        presenter = new NewCompanyPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_new_company;
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
    }

    @Override
    protected void init() {
        // Registered here so the address, licence and account screens can post back; BaseActivity
        // unregisters it on destroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void OnMainThreadEvent(EventClass.AddressEvent event){
        provinceName = event.provinceName;
        provinceId = event.provinceId;
        cityName =event.cityName;
        cityId = event.cityId;
        detailedAddress = event.detailedAddress;
        addressTv.setText(provinceName+cityName);

    }

    @Subscribe
    public void OnMainThreadEvent(EventClass.LicenseEvent event){
        // Only the image string is kept for getBusinessLicense, and the licence row text switches
        // to its uploaded marker.
        licenseIvStr = event.ivStr;
        copyTv.setText("已上传");
    }

    @Subscribe
    public void OnMainThreadEvent(EventClass.AccountEvent event){
        // Keeps the three account values for the getters and shows the opening-bank name in the
        // account row.
        bankName = event.name;
        openBankName = event.openBank;
        bankCardNum =event.bankCardNum;
        accountTv.setText(openBankName);
    }


    @OnClick({R.id.address_rl, R.id.copy_rl, R.id.btn, R.id.account_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_rl:
                startActivity(new Intent(this,CompanyAddressActivity.class));
                break;
            case R.id.copy_rl:
                startActivity(new Intent(this,LicenseActivity.class));
                break;
            case R.id.account_rl:
                startActivity(new Intent(this,AccountActivity.class));
                break;
            case R.id.btn:
                // The presenter does the validation and the request, reading every value through
                // the getters above; success() finishes the screen afterwards.
                presenter.submit_audit();
                break;
        }
    }
}
