/*
 * Saves user settings through the login service's update_msg and uploads a file through the Qiniu
 * SDK. The two paths are separate and share no state in this class.
 */
package tom.chemabanguser.model;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import tom.chemabanguser.App;
import tom.chemabanguser.bean.UserBean;
import tom.chemabanguser.interfaces.model.ISettingPassWordModel;
import tom.chemabanguser.net.ApiService.ResponseEntity;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.net.Retrofit.RetrofitManager;

public class SettingPassWordModel implements ISettingPassWordModel {
    @Override
    public void initData() {

    }

    @Override
    public void settingPassword(Map<String, String> map, Observer observer) {

        // All fields travel in the map, so this method adds no password rules of its own. The
        // response comes back as a UserBean.
        Observable<ResponseEntity<UserBean>> observable =
                RetrofitManager.getSingleton().LoginService()
                        .update_msg(map);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void upImg(String head, String fileName, String token, UpCompletionHandler completionHandler) {
        UploadManager uploadManager = App.initQiniu();

        // With a String first argument, this put overload treats head as a local file path,
        // fileName as the storage key and token as the upload token, and null is passed for upload
        // options. The outcome goes to completionHandler rather than to an Observer.
        uploadManager.put(head, fileName, token,
                completionHandler, null);
    }
}
