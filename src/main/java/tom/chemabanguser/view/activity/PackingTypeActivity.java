/*
 * Lets the user pick packing types from a four-column tag grid or type one in, then posts the
 * choice on EventBus and closes. The tags come from the presenter through tagList, which swaps in
 * the list the adapter shows. Picking a tag clears the text box and typing clears the tag
 * selection, so the two inputs displace each other; on submit, typed text wins over selected tags.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.TagAdapter;
import tom.chemabanguser.bean.TagBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.ITagView;
import tom.chemabanguser.presenter.TagPresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SpaceItemDecoration;

/**
 * 包装方式
 */

public class PackingTypeActivity extends BaseActivity<TagPresenter> implements ITagView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TagAdapter mAdapter;
    private List<TagBean> beans = new ArrayList<>();

    /**
     * Any non-empty text clears the tag selection through the presenter and redraws the grid.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The length check matters: the item click handler calls ed.setText(""), which also
            // ends here, and without the check that would undo the tag just toggled.
            if (editable.toString().length() > 0) {
                presenter.cleanSelect(beans);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        // The message is not shown; the state view switches to its retry screen.
        mStateView.showRetry();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getTwoType() {
        return 0;
    }

    /**
     * Replaces the list so that item clicks and the submit check read the same objects
     * the adapter shows.
     */
    @Override
    public void tagList(List<TagBean> beans) {
        this.beans = beans;
        mAdapter.setNewData(beans);
    }

    @Override
    public void twoTagList(List<TagBean> beans) {

    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    protected TagPresenter initPresenter() {
        presenter = new TagPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_packing_type;
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("包装方式");
    }

    @Override
    protected void init() {
        mAdapter = new TagAdapter(beans);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Span count 4 matches the grid's 4 columns, with 14 dp converted to pixels for the gap.
        recycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(14), 4));
        recycler.setAdapter(mAdapter);

        ed.addTextChangedListener(textWatcher);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped tag, so several tags can be selected at once.
                beans.get(position).setCheck(!beans.get(position).isCheck());
                ed.setText("");
                mAdapter.notifyDataSetChanged();
            }
        });

        presenter.tagList();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Fails only when no tag is selected and the trimmed text is empty.
        if (!presenter.check(beans) && TextUtils.isEmpty(ed.getText().toString().trim())) {
            ToastUtils.showShort("请选择或输入运输类型!");
        } else {
            // Posts the trimmed text if there is any, else the string the presenter builds from
            // the selected tags, together with 1, then closes.
            EventBus.getDefault().post(new EventClass.TagEvent(!TextUtils.isEmpty(ed.getText().toString().trim()) ? ed.getText().toString().trim() : presenter.getSelectStr(beans), 1));
            finish();
        }
    }
}
