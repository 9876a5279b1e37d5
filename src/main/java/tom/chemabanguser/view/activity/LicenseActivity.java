/*
 * Lets the user pick one photo, previews it, uploads it to Qiniu storage, and returns the stored
 * key through EventBus when Save is tapped. The add button opens the image picker.
 * onActivityResult takes the first image, shows it with Glide and calls upImg, whose completion
 * handler sets ivQnStr. Save posts a LicenseEvent only when that key is non-empty, so nothing can
 * be saved until an upload has succeeded.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class LicenseActivity extends BaseActivity {
    private final static int REQUEST_CODE_IV_PICKER = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Local path of the picked image, used both as the preview source and as the upload source.
     */
    private String ivStr;
    /**
     * Storage key returned by a successful upload. Save sends this key, not the local path.
     */
    private String ivQnStr;
    @BindView(R.id.add_iv)
    ImageView addIv;

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter and calls the upload client directly.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_license;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("营业执照副本");
        helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                if (!TextUtils.isEmpty(ivQnStr)) {
                    EventBus.getDefault().post(new EventClass.LicenseEvent(ivQnStr));
                    finish();
                } else {
                    ToastUtils.showLong("请上传图片！");
                }
            }
        });
    }

    @OnClick(R.id.add_iv)
    public void onViewClicked() {
        Intent intent = new Intent(this, ImageGridActivity.class);

        ImagePicker.getInstance().setCrop(false);//不进行裁剪
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
        // Single mode with cropping off returns the picked image unchanged, and onActivityResult
        // reads only the first entry.
        ImagePicker.getInstance().setMultiMode(false);
        startActivityForResult(intent, REQUEST_CODE_IV_PICKER);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's result code is checked first, so any other result code does nothing. The
        // no-data toast appears only when that code arrives with null data or for another request
        // code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_IV_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // An empty list is ignored, which keeps any earlier preview and key.
                if (images != null && images.size() > 0) {
                    ivStr = images.get(0).path;
                    Glide.with(this).load(ivStr).into(iv);
                    upImg();
                }
            } else {
                ToastUtils.showLong("没有数据");
            }
        }
    }

    private void upImg() {
        Utils.showWaitDialog(this, "");
        try {
            // The object key is the MD5 of the current time in whole seconds joined with the local
            // path, plus .jpg. For example, 1000 seconds and the path /a.jpg hash the string
            // "1000/a.jpg", so picking the same file in a different second gives a new key.
            App.initQiniu().put(ivStr, Utils.md5(System.currentTimeMillis() / 1000 + ivStr) + ".jpg", LoginHelper.getQn_token(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if (info.isOK()) {
                        // ivQnStr is set on success; a failure clears any earlier key, as the
                        // preview no longer shows that picture.
                        ivQnStr = key;
                        Utils.dissDiaLog();
                    } else {
                        ivQnStr = null;
                        ToastUtils.showShort("上传图片失败!");
                        Utils.dissDiaLog();
                    }
                }
            }, null);
        } catch (Exception e) {
            // An exception thrown before the upload starts is handled like a failed upload: the
            // key is cleared, the dialog is closed and a toast is shown.
            ivQnStr = null;
            Utils.dissDiaLog();
            ToastUtils.showShort("上传图片失败!");
            e.printStackTrace();
        }

    }
}
