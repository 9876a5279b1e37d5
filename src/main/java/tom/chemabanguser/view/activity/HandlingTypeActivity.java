/*
 * Lets the user pick one tag from a grid loaded by the presenter, or type a custom value, then
 * posts the result as a TagEvent over EventBus and closes. TagPresenter loads the list in init and
 * returns it through tagList, which swaps both the beans field and the adapter data. The click
 * handler, text watcher and submit button all work on that shared list, and use the presenter to
 * clear, test and join the selections. A typed value and a tag selection exclude each other.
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

public class HandlingTypeActivity extends BaseActivity<TagPresenter> implements ITagView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private TagAdapter mAdapter;
    /**
     * Starts empty so the adapter can be built before loading. tagList later replaces this
     * reference, and the listeners read the field on every call, so they follow the new list.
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
                // An empty field, including the one the click handler sets, skips this branch, so
                // a tag chosen by click is not wiped again here.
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
        return R.layout.activity_handling_type;
    }

    @Override
    protected void init() {
        mAdapter = new TagAdapter(beans);
        // The column count of 4 is also passed to SpaceItemDecoration along with the 14dp gap, so
        // change both together.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        recycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(14), 4));
        recycler.setAdapter(mAdapter);
        ed.addTextChangedListener(textWatcher);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select: tapping a checked tag unchecks it, while tapping any other tag
                // first clears every selection, so at most one tag stays checked. For example,
                // with tag 0 checked, tapping tag 2 leaves only tag 2 checked.
                if (beans.get(position).isCheck()) {
                    beans.get(position).setCheck(false);
                } else {
                    presenter.cleanSelect(beans);
                    beans.get(position).setCheck(true);
                    // Emptying the field drops any typed value so the submit uses the tag.
                    ed.setText("");
                }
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
        helper.showToolBarTitle("装卸方式");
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
        // On failure the state view offers a retry and the message is shown as a toast.
        mStateView.showRetry();
        ToastUtils.showShort(msg);
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Submitting needs either a checked tag or non-blank text. Whitespace-only input counts as
        // blank because of trim.
        if (!presenter.check(beans) && TextUtils.isEmpty(ed.getText().toString().trim())) {
            ToastUtils.showShort("请选择或输入装卸方式!");
            return;
        }

        // Typed text takes precedence over the selected tags
        EventBus.getDefault().post(new EventClass.TagEvent(TextUtils.isEmpty(ed.getText().toString().trim()) ? presenter.getSelectStr(beans) : ed.getText().toString().trim(), getType()));
        finish();
    }

    @Override
    public int getType() {
        // This number is passed into every TagEvent posted here. LoadingTabooActivity returns 7,
        // so the two screens' events differ.
        return 6;
    }

    @Override
    public int getTwoType() {
        return 0;
    }

    @Override
    public void tagList(List<TagBean> beans) {
        // Replaces the field rather than copying into it, so later clicks index into the same list
        // the adapter shows.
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
