/*
 * Saves the user's profile, an avatar value and a nickname, through the model, and uploads a local
 * image file to Qiniu storage. Both paths show loading on the view, and the upload passes the
 * stored key to upImgSucceed.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import tom.chemabanguser.App;
import tom.chemabanguser.interfaces.model.IUserMsgUpdateModel;
import tom.chemabanguser.interfaces.view.IUserMsgUpdateView;
import tom.chemabanguser.model.UserMsgUpdateModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

public class UserMsgUpdatePresenter extends BasePresenter<IUserMsgUpdateView> {
    private IUserMsgUpdateModel model = new UserMsgUpdateModel();

    public UserMsgUpdatePresenter(IUserMsgUpdateView view) {
        super(view);
    }

    /**
     * The request is blocked only when head and nickName are both empty, so an avatar alone or a
     * nickname alone is enough to submit. isShowLoading only decides whether the dialog appears.
     */
    public void user_msg_update(boolean isShowLoading) {
        if (TextUtils.isEmpty(view.head()) && TextUtils.isEmpty(view.nickName())) {
            view.onFailMsg("请输入姓名!");
        } else {
            model.user_msg_update(view.head(), view.nickName(), new Observer() {
                @Override
                public void OnSuccess(Object o, String sMsg) {
                    view.succeed();
                    view.onFailMsg(sMsg);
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
                public void OnFailMessage(String sMsg) {
                    view.onFailMsg(sMsg);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    if (isShowLoading) {
                        view.showLoading();
                    }
                }
            });
        }
    }

    /**
     * Uploads the file at path src. showLoading runs first, and only the failure paths call
     * highLoading here, so this method does not hide the indicator after a successful upload.
     */
    public void upImg(String src) {
        view.showLoading();
        try {
            // The object key is the Utils.md5 hash of the current Unix seconds followed by the
            // path, plus ".jpg". For example, at 5000 ms past the epoch with src "/a.jpg", the
            // hashed input is "5/a.jpg".
            String seconds = String.valueOf(System.currentTimeMillis() / 1000);
            String hash = Utils.md5(seconds + src);
            String key = hash + ".jpg";
            UploadManager uploadManager = App.initQiniu();
            // The upload token comes from LoginHelper.getQn_token and no upload options are
            // passed; the handler's first argument is the key the file was stored under.
            uploadManager.put(src, key, LoginHelper.getQn_token(), new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    if (responseInfo.isOK()) {
                        view.upImgSucceed(s);
                    } else {
                        ToastUtils.showShort("上传图片失败!");
                        view.highLoading();
                    }
                }
            }, null);
        } catch (Exception e) {
            // Any exception thrown while building the key or starting the upload lands here and
            // gets the same toast as a failed response.
            view.highLoading();
            ToastUtils.showShort("上传图片失败!");
            e.printStackTrace();
        }
    }
}
