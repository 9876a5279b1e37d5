/*
 * Edits the company profile. upImg uploads a local image to Qiniu under a generated key, keeps the
 * local path in logo or poster, and passes the key to the view. company_msg_update sends the logo,
 * background and certification to the server and, on success, stores the uploaded paths and the
 * certification text through LoginHelper. company_mobile_list fetches a list of phone entries for
 * the view. logo and poster are set only by a successful upload, so the uploads must come before
 * the update.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONObject;

import tom.chemabanguser.App;
import tom.chemabanguser.bean.CompanyMobileListBean;
import tom.chemabanguser.interfaces.model.ICompanyManagerModel;
import tom.chemabanguser.interfaces.view.ICompanyManagerView;
import tom.chemabanguser.model.CompanyManagerModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

public class CompanyManagerPresenter extends BasePresenter<ICompanyManagerView> {

    private ICompanyManagerModel model = new CompanyManagerModel();

    public CompanyManagerPresenter(ICompanyManagerView view) {
        super(view);
    }

    /**
     * Each holds the local file path of the last successful upload: flag true goes to logo, false
     * to poster. They stay null until such an upload happens.
     */
    private String logo;
    private String poster;

    public void company_msg_update() {
        // The update is refused only when all three values are empty. Any one of them is enough to
        // send the request.
        if (TextUtils.isEmpty(view.getLogo())
                && TextUtils.isEmpty(view.getBg())
                && TextUtils.isEmpty(view.getCertification())) {
            view.onFailMsg("请上传资料!");
            return;
        }
        model.company_msg_update(view.getLogo(), view.getBg(), view.getCertification(), new Observer() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }

            @Override
            public void OnSuccess(Object o, String message) {
                // LoginHelper receives the stored local path, not the value the view returned. It
                // is saved only when the view's matching field is non-empty.
                if (!TextUtils.isEmpty(view.getLogo())) {
                    LoginHelper.saveLogo(logo);
                }
                if (!TextUtils.isEmpty(view.getBg())) {
                    LoginHelper.savePoster(poster);
                }
                if (!TextUtils.isEmpty(view.getCertification())) {
                    LoginHelper.savaIntroduction(view.getCertification());
                }

                // The success message is shown through onFailMsg. Loading is then hidden in
                // OnCompleted, not here.
                view.onFailMsg(message);

            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.highLoading();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();

            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.highLoading();

            }
        });
    }

    public void company_mobile_list() {
        // No loading is shown for this request, so OnCompleted has nothing to hide.
        model.company_mobile_list(LoginHelper.getToken(), new Observer<List<CompanyMobileListBean>>() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
            }

            @Override
            public void OnSuccess(List<CompanyMobileListBean> o, String message) {
                view.mobile_list(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);


            }

            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);

            }
        });
    }

    public void upImg(final String img, final boolean flag) {
        // Loading is shown before the upload starts. Both the completion handler and the catch
        // block hide it.
        view.showLoading();

        try {

            // The key is the md5 of the current time in seconds joined to the file path, plus
            // ".jpg". The same file uploaded in a different second gets a different key, but two
            // uploads of one path within the same second share a key. The upload token comes from
            // LoginHelper.
            App.initQiniu().put(img, Utils.md5(String.valueOf(System.currentTimeMillis() / 1000) + img) + ".jpg", LoginHelper.getQn_token(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // On failure the remembered path is left unchanged and the view gets no key.
                    if (info.isOK()) {
                        if (flag) {
                            logo = img;
                        } else {
                            poster = img;
                        }
                        view.up_img_succeed(key, flag);
                    } else {
                        view.onFailMsg("上传图片失败!");
                    }

                    // Runs for both outcomes, so loading is always dismissed once the upload
                    // reports back.
                    view.highLoading();

                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }
            }, null);
        } catch (Exception e) {
            // Handles exceptions thrown while starting the upload, with the same message and
            // cleanup as a failed upload.
            view.onFailMsg("上传图片失败!");
            view.highLoading();
            e.printStackTrace();
        }
    }
}
