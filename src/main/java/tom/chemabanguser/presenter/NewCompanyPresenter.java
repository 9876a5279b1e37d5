/*
 * Submits a company verification request. The form fields are read from the view and checked in a
 * fixed order, and only the first failing check is reported. When every check passes, the fields
 * are packed into a string map for NewCompanyModel. On success, the returned user is stored
 * through LoginHelper before the view is told that the submission worked.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.INewCompanyModel;
import tom.chemabanguser.interfaces.view.INewCompanyView;
import tom.chemabanguser.model.NewCompanyModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.IDCardCheckUtil;
import tom.chemabanguser.util.LoginHelper;

public class NewCompanyPresenter extends BasePresenter<INewCompanyView>{

    private INewCompanyModel model;

    public NewCompanyPresenter(INewCompanyView view){
        super(view);
        model = new NewCompanyModel();
    }


    /**
     * 提交认证
     */
    public void submit_audit() {

        // Checks run in order: company name, province and city, business license, ID number
        // (present and valid), mobile number, and bank account name. Only the first failure is
        // reported.
        if(TextUtils.isEmpty(view.getCompanyName())){
            view.onFailMsg("请输入公司名称");
        }else if(TextUtils.isEmpty(view.getProvinceId()) || TextUtils.isEmpty(view.cityId())){
            view.onFailMsg("请填写公司注册地址");
        }else if(TextUtils.isEmpty(view.getBusinessLicense())){
            view.onFailMsg("请上传营业执照副本");
        }else if(TextUtils.isEmpty(view.getIdNum())){
            view.onFailMsg("请输入法人身份号");
        }else if(!IDCardCheckUtil.isIDCard(view.getIdNum())){
            view.onFailMsg("请输入正确的身份证号");
        }else if(!RegexUtils.isMobileExact(view.getMobile())){
            view.onFailMsg("请输入正确的手机号码");
        }else if(TextUtils.isEmpty(view.getBankName())){
            view.onFailMsg("请输入银行账户信息");
        }else{
            // The address, bank number, bank name and invite code are not validated. They are sent
            // as the view returns them.
            Map<String , String > map = new HashMap<>();
            map.put("name",view.getCompanyName());
            map.put("province",view.getProvinceId());
            map.put("city",view.cityId());
            map.put("address",view.getCompanyAddress());
            map.put("license",view.getBusinessLicense());
            map.put("card_num",view.getIdNum());
            map.put("mobile",view.getMobile());
            // The key bank_name takes getOpenBankName, while bank_real_name takes getBankName, the
            // field that was checked for emptiness above.
            map.put("bank_num",view.getBankIdCardNum());
            map.put("bank_name",view.getOpenBankName());
            map.put("bank_real_name",view.getBankName());
            map.put("invite_code",view.getInviteCode());

            model.submit_audit(map, new Observer<UserBean>() {
                @Override
                public void OnSuccess(UserBean o, String message) {
                    view.onFailMsg(message);
                    // The returned user is saved first, and then the fixed code -16 is stored
                    // through LoginHelper.saveCode before the view is notified.
                    LoginHelper.saveUserBean(o);
                    LoginHelper.saveCode(-16);
                    view.success();
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    view.highLoading();
                    view.onFailMsg(e.message);
                }

                @Override
                public void OnCompleted() {
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.highLoading();
                    view.onFailMsg(message);
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                }
            });

        }
    }

}
