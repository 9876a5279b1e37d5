/*
 * Lets the user check any number of tags from a grid loaded by the presenter, or type a custom
 * value, then posts the choice as a TagEvent over EventBus and closes. TagPresenter loads the tags
 * in init and returns them through tagList, which replaces both the beans field and the adapter
 * data. The click handler, text watcher and submit button share that list. Typed text and tag
 * selection exclude each other: typing clears the tags, and tapping a tag empties the field.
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

public class LoadingTabooActivity extends BaseActivity<TagPresenter> implements ITagView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private TagAdapter mAdapter;
    /**
     * Starts empty so the adapter can be built before loading. tagList later replaces this
     * reference, and the listeners read the field on every call.
     */
    private List<TagBean> beans = new ArrayList<>();
    @BindView(R.id.ed)
    EditText ed;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Typing a custom value clears the selected tags
            if (editable.toString().length() > 0) {
                // Emptying the field from the click handler leaves the length at 0 and skips this
                // branch, so toggling a tag does not clear the tag just toggled.
                presenter.cleanSelect(beans);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected TagPresenter initPresenter() {
        presenter = new TagPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_loading_taboo;
    }

    @Override
    protected void init() {
        mAdapter = new TagAdapter(beans);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        recycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(14), 4));
        recycler.setAdapter(mAdapter);
        ed.addTextChangedListener(textWatcher);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Multi-select: each tap flips only that tag, so several tags can be checked at
                // once. For example, tapping tags 1 and 3 leaves both checked, and tapping 1 again
                // leaves only 3 checked.
                beans.get(position).setCheck(!beans.get(position).isCheck());
                // Any typed value is dropped so the submit falls back to the checked tags.
                ed.setText("");
                mAdapter.notifyDataSetChanged();
            }
        });
        // Called last, after the adapter is attached, because the tagList callback writes into
        // mAdapter.
        presenter.tagList();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("装运禁忌");
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Blocks the submit when no tag is checked and the field is blank after trimming.
        if (!presenter.check(beans) && TextUtils.isEmpty(ed.getText().toString().trim())) {
            ToastUtils.showShort("请选择或输入装运禁忌!");
            return;
        }
        // Typed text takes precedence over the selected tags
        EventBus.getDefault().post(new EventClass.TagEvent(TextUtils.isEmpty(ed.getText().toString().trim()) ? presenter.getSelectStr(beans) : ed.getText().toString().trim(), getType()));
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String msg) {
        // The failure message is shown as a toast, and the state view switches to its retry state.
        ToastUtils.showShort(msg);
        mStateView.showRetry();
    }

    @Override
    public int getType() {
        // This number is passed into every TagEvent posted here. HandlingTypeActivity returns 6,
        // so the two screens' events differ.
        return 7;
    }

    @Override
    public int getTwoType() {
        return 0;
    }

    @Override
    public void tagList(List<TagBean> beans) {
        // Swapping the reference keeps clicks and the submit working on the same list the adapter
        // shows.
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
}
