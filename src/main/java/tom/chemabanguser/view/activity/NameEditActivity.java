/*
 * Edits the user's name, prefilled from the nickname stored in LoginHelper. The toolbar's done
 * action calls presenter.user_msg_update(true), which reads head() and nickName() from this view.
 * When the update succeeds, the trimmed text is saved through LoginHelper and the screen closes.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.IUserMsgUpdateView;
import tom.chemabanguser.presenter.UserMsgUpdatePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * 姓名修改
 */
public class NameEditActivity extends BaseActivity<UserMsgUpdatePresenter> implements IUserMsgUpdateView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed)
    EditText ed;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "");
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
        return "";
    }

    @Override
    public String nickName() {
        // Both branches yield the trimmed text, so blank input reaches the presenter as an empty
        // string.
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    public void succeed() {
        // Saves the field's trimmed text as it stands when the update succeeds.
        LoginHelper.saveNickName(ed.getText().toString().trim());
        finish();
    }

    @Override
    public void upImgSucceed(String iconQnStr) {
    }

    @Override
    protected UserMsgUpdatePresenter initPresenter() {
        presenter = new UserMsgUpdatePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_name_edit;
    }

    @Override
    protected void init() {
        // Prefilling with the stored nickname means pressing done without edits submits the
        // current name unchanged.
        ed.setText(LoginHelper.getNickName());
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("姓名");
        // Submitting happens only from this toolbar action; the screen has no other button.
        helper.showToolBarRightText("完成", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                presenter.user_msg_update(true);
            }
        });
    }
}
