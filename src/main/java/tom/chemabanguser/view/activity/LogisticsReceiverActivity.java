/*
 * Lists a logistics company's receivers page by page, lets the user search them by nickname, and
 * returns the chosen one. The presenter pulls `getId`, `getNickName` and `getPage` from this view
 * and answers through `onSuccess` or `onFailMsg`. `page` is shared state: it is 0 for the first
 * load and for each search, and `onLoadMoreRequested` raises it by one before asking for more.
 * Picking a row closes this screen and the earlier screens registered with `App`, then posts an
 * event with the company id, the company name and the receiver id.
 */
package tom.chemabanguser.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.LogisticsReceiverAdapter;
import tom.chemabanguser.bean.ReceiverBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.ILogisticsReceiverView;
import tom.chemabanguser.presenter.LogisticsReceiverPresenter;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class LogisticsReceiverActivity extends BaseActivity<LogisticsReceiverPresenter> implements ILogisticsReceiverView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private LogisticsReceiverAdapter mAdapter;
    /**
     * This is the same list object given to the adapter. Appending here and calling `setNewData`
     * with it keeps the adapter and the item-click lookup in sync.
     */
    private List<ReceiverBean> beans = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Zero-based page index; the first page is 0.
     */
    private int page = 0;//页数
    private int logisticsId = -1;
    private String logisticsName;


    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        mStateView.showRetry();
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void onSuccess(List<ReceiverBean> beans) {
        // A null or empty result has two meanings. On page 0 it empties the list, so the empty
        // view appears. On a later page it just ends load-more.
        if (null != beans && beans.size() > 0) {
            handleLoadMore(beans);
        } else {
            if (page == 0) {
                this.beans.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void handleLoadMore(List<ReceiverBean> tmp_list) {
        if (page == 0) beans.clear();
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        // Fewer than 10 rows means the last page. For example, 7 rows calls `loadMoreEnd`, while
        // exactly 10 calls `loadMoreComplete`, so scrolling to the bottom asks for the next page.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public String getNickName() {
        // Returns the trimmed search text. A blank field gives "", which is passed on as the
        // nickname filter.
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    public int getId() {
        return logisticsId;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    protected LogisticsReceiverPresenter initPresenter() {
        presenter = new LogisticsReceiverPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_logistics_receiver;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            logisticsId = getIntent().getIntExtra("id", logisticsId);
            // May be null if the caller passed no "name" extra; it is forwarded unchanged in the
            // event.
            logisticsName = getIntent().getStringExtra("name");
        }
        watchSearch();
        mAdapter = new LogisticsReceiverAdapter(beans, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Binding to the recycler lets the adapter call `onLoadMoreRequested` when the user
        // scrolls near the end.
        mAdapter.setOnLoadMoreListener(this, recycler);
        // Shown whenever `beans` is empty, including after a search with no matches.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the screens registered under these keys, including the company page
                // registered by `LogisticsHomePageActivity`, so the user goes back past the whole
                // selection flow.
                App.destoryActivity("选择物流");
                App.destoryActivity("物流主页");
                finish();
                // Reads the receiver from `beans` at the clicked position. Posting after
                // `finish()` still works because `finish` only schedules the teardown.
                EventBus.getDefault().post(new EventClass.LogisticsReceiverEvent(logisticsId, logisticsName, beans.get(position).getId()));
            }
        });
        // The first load passes true, as a search does; load-more passes false.
        presenter.logistics_receiver_list(true);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("确认接单人");
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that `getPage` already reports the next page when the
        // presenter reads it.
        page++;
        presenter.logistics_receiver_list(false);
    }

    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(LogisticsReceiverActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Resetting to page 0 makes `onSuccess` replace the list rather than append to
                    // it.
                    page = 0;
                    presenter.logistics_receiver_list(true);
                    return true;
                }
                return false;
            }
        });

    }

}
