/*
 * Runs the screen that adds or edits a staff member, acting as the IAddUserView for
 * AddUserPresenter. init reads the mode and the current values from the intent and requests the
 * auth-group list. When that list arrives, a position picker is built, and it opens from the
 * position row. The picked group's id is what getGroupId returns. In edit mode, the toolbar saves,
 * the mobile field is locked and the bottom button deletes after confirmation. In add mode, the
 * bottom button submits.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.AuthGroupBean;
import tom.chemabanguser.interfaces.view.IAddUserView;
import tom.chemabanguser.presenter.AddUserPresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class AddUserActivity extends BaseActivity<AddUserPresenter> implements IAddUserView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.mobile_ed)
    EditText mobileEd;
    @BindView(R.id.position_tv)
    TextView positionTv;
    /**
     * Both stay -1 when the extras are missing. In add mode groupId stays -1 until a position is
     * picked.
     */
    private int id = -1;
    private int groupId = -1;
    private String type;
    private String nickName;
    private String mobile;
    /**
     * Current position name, shown in the position label in edit mode.
     */
    private String title;

    private OptionsPickerView pickerView;
    private List<AuthGroupBean> groupBeans = new ArrayList<>();

    @Override
    public void showLoading() {
        Utils.showWaitDialog(AddUserActivity.this, "");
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
    public String getNickName() {
        return nameEd.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        return mobileEd.getText().toString().trim();
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void onSucceed() {
        finish();
    }

    @Override
    public void auth_group_list(List<AuthGroupBean> list) {
        // Each list that arrives replaces the stored groups and rebuilds the picker, discarding
        // any earlier picker.
        groupBeans = list;
        initPickView();
    }

    private void initPickView() {
        List<String> strList = new ArrayList<>();
        // Titles follow the order of groupBeans, so options1 from the picker indexes that list
        // directly.
        for (int i = 0; i < groupBeans.size(); i++) {
            strList.add(groupBeans.get(i).getTitle());
        }

        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Sets both the id that will be submitted and the label, so the two always match
                // the same group.
                groupId = groupBeans.get(options1).getId();
                positionTv.setText(groupBeans.get(options1).getTitle());
            }
        }).build();
        pickerView.setPicker(strList);

    }

    @Override
    protected AddUserPresenter initPresenter() {
        presenter = new AddUserPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_user_add;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            id = getIntent().getIntExtra("id", id);
            nickName = getIntent().getStringExtra("nickname");
            mobile = getIntent().getStringExtra("mobile");
            // The member's current group id, so an edit with no new pick resubmits the existing
            // position.
            groupId = getIntent().getIntExtra("titleId", groupId);
            title = getIntent().getStringExtra("title");
        }
        // The group list is requested on every open, in both modes, because the picker is built
        // only from its reply.
        presenter.auth_group_list();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        // type must be present, since equals is called on it. Any value other than the two known
        // texts leaves the toolbar without a save action and the button without a label change.
        if (type.equals("编辑")) {
            helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
                @Override
                public void rightClick() {
                    presenter.user_edit();
                }
            });
            btn.setText("删除员工");
            helper.showToolBarTitle("编辑员工");
            // The mobile number cannot be changed in edit mode. The darker color marks it as
            // locked, and add mode re-enables it with the normal color.
            mobileEd.setEnabled(false);
            mobileEd.setTextColor(getResources().getColor(R.color.dark));
            nameEd.setText(nickName);
            mobileEd.setText(mobile);
            positionTv.setText(title);
        } else if (type.equals("添加")) {
            btn.setText("确认添加");
            helper.showToolBarTitle("添加员工");
            mobileEd.setEnabled(true);
            mobileEd.setTextColor(getResources().getColor(R.color.six));
        }
    }

    @OnClick({R.id.position_rl, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The same button deletes in edit mode, after a confirm dialog, and submits in add
                // mode.
                if (type.equals("编辑")) {
                    Utils.showCommonDialog(this, "提示", "确定删除？", "取消", "确定", new OnCommonDialogRightClick() {
                        @Override
                        public void onClick() {
                            presenter.user_delete();
                        }
                    });
                } else if (type.equals("添加")) {
                    presenter.user_add();
                }
                break;
            case R.id.position_rl:
                // The picker is built without show(), so it opens only here, unlike the cargo
                // classify picker; it exists once the group list has come.
                if (pickerView != null) pickerView.show();
                break;
        }
    }

}
