/*
 * Runs the user's account screen. On every resume it shows the saved avatar and nickname, routes
 * taps on each row to its edit or settings screen, and dials the service number after a permission
 * check and a confirm dialog. Changing the avatar takes several steps in order. The user picks and
 * crops one image, onActivityResult stores its local path and calls presenter.upImg, and
 * upImgSucceed stores the returned path and calls user_msg_update, which reads head() and
 * nickName(). Finally succeed shows the local image and saves its path through LoginHelper.
 */
package tom.chemabanguser.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.IUserMsgUpdateView;
import tom.chemabanguser.presenter.UserMsgUpdatePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.view.activity.AboutUsActivity;
import tom.chemabanguser.view.activity.MobileActivity;
import tom.chemabanguser.view.activity.NameEditActivity;
import tom.chemabanguser.view.activity.PasswordEditActivity;
import tom.chemabanguser.view.activity.SettingActivity;

public class MyFragment extends BaseFragment<UserMsgUpdatePresenter> implements IUserMsgUpdateView{
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.head_icon_iv)
    CircleImageView headIconIv;
    private String iconStr;//本地图片路劲
    private String iconQnStr;//上传后返回的头像图片路径

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_my;
    }

    @Override
    protected UserMsgUpdatePresenter initPresenter() {
        presenter = new UserMsgUpdatePresenter(this);
        return presenter;
    }
    @Override
    public void showLoading() {
        // Opens a blocking wait dialog with an empty message; highLoading closes it through
        // Utils.dissDiaLog.
        Utils.showWaitDialog(mActivity,"");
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
    public String head() {
        // Null until upImgSucceed stores the path returned by the upload.
        return iconQnStr;
    }

    @Override
    public String nickName() {
        // This screen never sends a nickname, so the update request always gets an empty string
        // here.
        return "";
    }

    @Override
    public void succeed() {
        // Shows the local file rather than the uploaded path, and saves that local path so
        // onResume shows it again later.
        Glide.with(this).load(iconStr).into(headIconIv);
        LoginHelper.saveHead(iconStr);
    }

    @Override
    public void upImgSucceed(String iconQnStr) {
        // Second step of the avatar change: the returned path is stored before the update request,
        // because the presenter reads it back through head().
        this.iconQnStr = iconQnStr;
        presenter.user_msg_update(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes saved on other screens appear when the user comes
        // back. The logo drawable is shown if the avatar fails to load.
        Glide.with(this).load(LoginHelper.getHead()).error(R.drawable.logo).into(headIconIv);
        nickNameTv.setText(LoginHelper.getNickName());
    }

    @OnClick({R.id.head_icon_iv, R.id.name_rl, R.id.password_rl, R.id.service_rl,R.id.setting_rl,R.id.mobile_rl,R.id.about_us_rl})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.head_icon_iv:       //头像
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                // Picker settings are applied on each tap before launching: single pick with a
                // rectangular crop. Request code 1 is the one onActivityResult checks.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(true);//开启裁剪
                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                startActivityForResult(intent,1);
                break;
            case R.id.name_rl:
                startActivity(new Intent(mActivity, NameEditActivity.class));
                break;
            case R.id.password_rl:
                startActivity(new Intent(mActivity, PasswordEditActivity.class));
                break;
            case R.id.service_rl://客服
                // Runtime permission checks only exist from Android 6.0 (M); on older versions the
                // permission is granted at install, so the call goes ahead directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isHasPermission = PermissionUtils.isGranted(Manifest.permission.CALL_PHONE);
                    if (isHasPermission) {
                        call();
                    } else {
                        // Asks for CALL_PHONE and calls only once it is granted; a refusal just
                        // shows a toast asking for the permission.
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                call();
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请同意拨打电话权限!");
                            }
                        }).request();
                    }
                } else {
                    call();
                }
                break;
            case R.id.setting_rl:   //设置
                startActivity(new Intent(mActivity,SettingActivity.class));
                break;
            case R.id.mobile_rl:    //换绑
                startActivity(new Intent(mActivity,MobileActivity.class));
                break;
            case R.id.about_us_rl:  //关于我们
                startActivity(new Intent(mActivity,AboutUsActivity.class));
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void call() {
        Utils.showCommonDialog(mActivity, "", LoginHelper.getServiceTel(), "取消", "确定", new OnCommonDialogRightClick() {
            @Override
            public void onClick() {
                PhoneUtils.call(LoginHelper.getServiceTel());
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code is handled. With request code 1 and data present, the
        // first image's path is kept in iconStr for succeed and the upload starts. Missing data or
        // another request code shows a "no data" toast instead.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    iconStr = images.get(0).path;
                    presenter.upImg(iconStr);
                }
            } else {
                ToastUtils.showLong("没有数据");
            }
        }
    }
}
