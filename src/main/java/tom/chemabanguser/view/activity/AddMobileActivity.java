/*
 * Runs the screen that adds, edits or deletes a contact phone entry, acting as the IAddMobileView
 * for AddMobilePresenter. Intent extras give the id, name, mobile, service and a type text. When
 * type is "编辑", the fields are prefilled and a delete button appears. The toolbar's save picks
 * edit or add by type, and the presenter reads the fields through the getters and calls onSuccess
 * to close the screen.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.IAddMobileView;
import tom.chemabanguser.presenter.AddMobilePresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class AddMobileActivity extends BaseActivity<AddMobilePresenter> implements IAddMobileView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.mobile_ed)
    EditText mobileEd;
    @BindView(R.id.service_ed)
    EditText serviceEd;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Entry id from the intent, returned by getId for the edit and delete calls.
     */
    private String id;
    private String name;
    private String mobile;
    private String service;
    /**
     * Mode text from the intent, compared literally with "编辑" and "添加". It must be present,
     * because init and the save handler call equals on it.
     */
    private String type;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(AddMobileActivity.this, "");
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
    public String getName() {
        // Read fresh on each call, so the presenter sees the user's current edits rather than the
        // intent values.
        return nameEd.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        return mobileEd.getText().toString().trim();
    }

    @Override
    public String getService() {
        return serviceEd.getText().toString().trim();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    protected AddMobilePresenter initPresenter() {
        presenter = new AddMobilePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_add_mobile;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
            mobile = getIntent().getStringExtra("mobile");
            service = getIntent().getStringExtra("service");
            type = getIntent().getStringExtra("type");
        }
        // Only edit mode shows the delete button and fills the fields. Add mode starts empty.
        if (type.equals("编辑")) {
            btn.setVisibility(View.VISIBLE);
            nameEd.setText(name);
            mobileEd.setText(mobile);
            serviceEd.setText(service);
        }
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // A type other than the two known texts makes save do nothing.
                if (type.equals("编辑")) {
                    presenter.mobile_edit();
                } else if (type.equals("添加")) {
                    presenter.mobile_add();
                }
            }
        });

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Deletion runs only from the confirm callback of the dialog. Choosing cancel leaves the
        // entry unchanged.
        Utils.showCommonDialog(this, "提示", "是否要删除该联系电话?",
                "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        presenter.mobile_delete();
                    }
                });
    }
}
