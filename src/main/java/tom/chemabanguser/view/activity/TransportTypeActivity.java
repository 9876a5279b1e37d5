/*
 * Lets the user pick one transport type from a tag grid or type a custom one, then returns the
 * choice through EventBus. init sets up a four-column grid and asks TagPresenter for tags, which
 * arrive in tagList; the type reported by getType is 2. A picked tag and typed text exclude each
 * other: checking a tag clears the text, and typing clears every tag. On commit, typed text wins
 * over a checked tag, and the result is posted as a TagEvent with type 2 before the screen closes.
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

public class TransportTypeActivity extends BaseActivity<TagPresenter> implements ITagView {


    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TagAdapter mAdapter;
    /**
     * This list is shared with the adapter and the presenter helpers. tagList replaces it, so
     * clicks always index into the same list the adapter shows.
     */
    private List<TagBean> beans = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    /**
     * The page state view moves from loading to content here, and to retry on failure.
     */
    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        mStateView.showRetry();
    }

    /**
     * The tag category this screen requests; the same 2 is sent back in the posted TagEvent.
     */
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getTwoType() {
        return 0;
    }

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
        return R.layout.activity_transport_type;
    }


    @Override
    protected void init() {
        mAdapter = new TagAdapter(beans);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Gives 14dp spacing for 4 columns, matching the layout manager's span count.
        recycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(14), 4));
        recycler.setAdapter(mAdapter);
        ed.addTextChangedListener(textWatcher);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a checked tag just unchecks it. Clicking an unchecked tag first clears
                // all checks through the presenter, so at most one tag is checked. Clearing the
                // text afterwards makes afterTextChanged see an empty string, so the new check is
                // not undone.
                if (beans.get(position).isCheck()) {
                    beans.get(position).setCheck(false);
                } else {
                    presenter.cleanSelect(beans);
                    beans.get(position).setCheck(true);
                    ed.setText("");
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        presenter.tagList();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("运输方式");
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text clears the grid selection. Emptying the box, as the item click
            // does, leaves the check in place.
            if (s.toString().length() > 0) {
                presenter.cleanSelect(beans);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick(R.id.commit)
    public void onViewClicked() {
        // The toast is shown only when no tag is checked and the trimmed text is empty.
        if (!presenter.check(beans) && TextUtils.isEmpty(ed.getText().toString().trim())) {
            ToastUtils.showShort("请选择或输入运输类型!");
        } else {
            // For example, with a tag checked and the text "  road ", the event carries "road",
            // because non-empty trimmed text takes precedence over presenter.getSelectStr.
            EventBus.getDefault().post(new EventClass.TagEvent(!TextUtils.isEmpty(ed.getText().toString().trim()) ? ed.getText().toString().trim() : presenter.getSelectStr(beans), 2));
            finish();
        }
    }
}
