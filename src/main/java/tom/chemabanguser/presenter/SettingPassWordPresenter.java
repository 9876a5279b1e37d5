/*
 * Validates the set-password form (avatar key, nickname, password and its repeat), submits it, and
 * on success saves the returned user and a status code through LoginHelper. upImg uploads the
 * picked image and passes the stored key to the view through onUpImgSucceed. settingPassWord
 * refuses to submit while getImgStr is empty. Network results arrive through Observer callbacks:
 * OnDisposable shows the loading state, and completion or failure hides it.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.view.ISettingPassWordView;
import tom.chemabanguser.model.SettingPassWordModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

public class SettingPassWordPresenter extends BasePresenter<ISettingPassWordView> {

    /**
     * Performs both the set-password request and the image upload; created once per presenter.
     */
    private SettingPassWordModel model;

    public SettingPassWordPresenter(ISettingPassWordView view) {
        super(view);
        model = new SettingPassWordModel();
    }

    public void settingPassWord() {
        // All four values are required. TextUtils.isEmpty treats null and "" alike, so either one
        // in any field stops here with a prompt and nothing is sent.
        if (TextUtils.isEmpty(view.getImgStr()) || TextUtils.isEmpty(view.getName()) || TextUtils.isEmpty(view.getPassword()) || TextUtils.isEmpty(view.getPasswordAgain())) {
            view.onFailMsg("请完善信息");
        } else {
            // The password must be 8 to 20 ASCII letters or digits, and not only digits or only
            // letters. For example, "abcd1234" passes, while "12345678", "abcdefgh", "abc12" and
            // "abcd_1234" are rejected.
            Pattern pattern=Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$");
            Matcher matcher=pattern.matcher(view.getPassword());
            if(!matcher.matches()){
                view.onFailMsg("密码8-20位(至少包含数字和字母)");
            }else {
                // Compared only after the format check, so the mismatch prompt appears only when
                // the first password is already well formed.
                if (!view.getPassword().equals(view.getPasswordAgain())) {
                    view.onFailMsg("两次输入的密码不一致!");
                } else {
                    // Keys are the request parameter names; password_confirm is sent alongside
                    // password even though the two are equal by now.
                    Map<String, String> map = new HashMap<>();
                    map.put("head", view.getImgStr());
                    map.put("nickname", view.getName());
                    map.put("password", view.getPassword());
                    map.put("password_confirm", view.getPasswordAgain());
                    model.settingPassword(map, new Observer<UserBean>() {
                        @Override
                        public void OnSuccess(UserBean o, String message) {
                            view.onSuccess();
                            LoginHelper.saveUserBean(o);
                            // Code 1 is stored for a plain success; getAllData stores -16 or -17
                            // instead for those responses.
                            LoginHelper.saveCode(1);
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

                        }

                        @Override
                        protected void OnFailCodeMessage(String message, int code) {
                            view.highLoading();
                            // -16 and -17 are handled as success in getAllData, so no error text
                            // is shown for them; every other code shows the server message.
                            if(code==-16||code==-17){

                            }else {
                                view.onFailMsg(message);
                            }
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // Runs when the request subscribes. It passes the subscription to the
                            // inherited register and shows loading, which OnCompleted or a failure
                            // callback later hides.
                            register(d);
                            view.showLoading();
                        }

                        @Override
                        protected void getAllData(ResponseEntity<UserBean> t) {
                            // Both codes store the returned user and the code itself, then finish
                            // like a normal success; other codes are ignored here.
                            if (t.getCode() == -16) {
                                LoginHelper.saveUserBean(t.getData());
                                LoginHelper.saveCode(-16);
                                view.onSuccess();
                            } else if (t.getCode() == -17) {
                                LoginHelper.saveUserBean(t.getData());
                                LoginHelper.saveCode(-17);
                                view.onSuccess();
                            }
                        }

                    });
                }

            }

        }
    }

    public void upImg() {
        view.showLoading();
        try {
            // The object key is the md5 of the current epoch seconds concatenated with the icon
            // value, plus ".jpg". For example, seconds 100 and icon "p" hash "100p". The upload
            // token is the one SplashPresenter.get_qn_token saved in LoginHelper.
            model.upImg(view.getIcon(), Utils.md5(System.currentTimeMillis() / 1000 + view.getIcon()) + ".jpg", LoginHelper.getQn_token(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // Loading is hidden on both outcomes; on success the view gets the key chosen
                    // above.
                    if (info.isOK()) {
                        //上传图片成功！
                        view.onUpImgSucceed(key);
                        view.highLoading();
                    } else {
                        view.onFailMsg("上传图片失败!");
                        view.highLoading();
                    }
                }
            });
        } catch (Exception e) {
            view.onFailMsg("上传图片失败!");
            view.highLoading();
            e.printStackTrace();
        }
    }
}
