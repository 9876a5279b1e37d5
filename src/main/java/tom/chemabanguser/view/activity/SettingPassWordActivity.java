/*
 * Lets the user set a name and password, entered twice, and optionally an avatar. Tapping the
 * avatar opens a single-image picker with cropping. The picked image is previewed with Glide and
 * then uploaded through presenter.upImg, and the key from the upload is kept for getImgStr. The
 * button calls presenter.settingPassWord, which reads the fields through the getters; on success
 * the screen opens MainActivity and calls finishAll.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.ISettingPassWordView;
import tom.chemabanguser.presenter.SettingPassWordPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class SettingPassWordActivity extends BaseActivity<SettingPassWordPresenter> implements ISettingPassWordView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.icon_iv)
    CircleImageView iconIv;
    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.password_ed)
    EditText passwordEd;
    @BindView(R.id.password_again_ed)
    EditText passwordAgainEd;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Local path of the picked image, and below it the key returned by the upload; both stay null
     * until set, and their getters turn null into "".
     */
    private String iconStr;
    private String iconQnStr;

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
    public String getPassword() {
        // Both password fields are trimmed, so leading or trailing spaces are not part of what the
        // presenter compares or sends.
        return passwordEd.getText().toString().trim();
    }

    @Override
    public String getPasswordAgain() {
        return passwordAgainEd.getText().toString().trim();
    }

    @Override
    public String getName() {
        return nameEd.getText().toString().trim();
    }

    @Override
    public void onSuccess() {
        // MainActivity is started before finishAll, so the new screen is already launched when the
        // others close.
        startActivity(new Intent(this, MainActivity.class));
        finishAll();
    }

    @Override
    public String getIcon() {
        // Returns "" instead of null when no image has been picked.
        return TextUtils.isEmpty(iconStr) ? "" : iconStr;
    }

    @Override
    protected SettingPassWordPresenter initPresenter() {
        presenter =new SettingPassWordPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
    }

    @OnClick({R.id.icon_iv, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_iv:

                // Single selection with a rectangular crop; request code 1 is what
                // onActivityResult checks for.
                Intent intent = new Intent(this, ImageGridActivity.class);
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn:
                presenter.settingPassWord();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers request code 1 with RESULT_CODE_ITEMS and the picked items.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The "no data" toast covers a picker answer that has no data or came with a request
            // code other than 1.
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    // Only the first item is used. Upload starts right after the preview, and
                    // getImgStr returns "" until onUpImgSucceed stores the key.
                    iconStr = images.get(0).path;
                    Glide.with(this).load(iconStr).into(iconIv);
                    presenter.upImg();
                }
            } else {
                ToastUtils.showLong("没有数据");
            }
        }
    }

    @Override
    public void onUpImgSucceed(String key) {
        iconQnStr = key;
    }

    @Override
    public String getImgStr() {
        return TextUtils.isEmpty(iconQnStr) ? "" : iconQnStr;
    }
}
