/*
 * Lets the user search for a receiver in a paged list and reports the chosen one over EventBus.
 * The keyboard's search action resets page to 0 and calls search_receiver(true). Scrolling to the
 * end advances page and calls search_receiver(false). The getters expose the trimmed keyword, the
 * id from the intent and the current page through IReceiverView. Results arrive in onSucceed,
 * which replaces the list on page 0 and appends on later pages, while loading and failure states
 * are shown through mStateView.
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
import tom.chemabanguser.interfaces.view.IReceiverView;
import tom.chemabanguser.presenter.ReceiverPresenter;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

/**
 * @descripe: 选择收货人
 */
public class ReceiverActivity extends BaseActivity<ReceiverPresenter> implements IReceiverView,
        BaseQuickAdapter.RequestLoadMoreListener {

    private LogisticsReceiverAdapter mAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Zero-based page index; 0 means results replace the list rather than append to it.
     */
    private int page = 0;
    /**
     * Stays -1 unless the intent carries "id"; it is sent back as the first value of
     * ReceiverEvent.
     */
    private int id = -1;
    private List<ReceiverBean> beans = new ArrayList<>();
    @BindView(R.id.ed)
    EditText ed;

    /**
     * Left empty because this screen shows loading through showStateLoading and mStateView instead
     * of a dialog.
     */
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
        // On failure the state view switches to its retry state as well as showing the message.
        mStateView.showRetry();
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public String getNickName() {
        // Trims the input, so a blank or whitespace-only field gives "".
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onSucceed(List<ReceiverBean> beans) {
        // A non-empty result goes to handleLoadMore. An empty result on page 0 means no matches,
        // so old results are cleared and the empty view shows. An empty result on a later page
        // only stops load-more.
        if (beans != null && beans.size() > 0) {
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

    /**
     * Example: page 0 returns 10 items, so the list holds 10 and load-more stays on; page 1
     * returns 4, so the list holds 14 and load-more ends.
     */
    private void handleLoadMore(List<ReceiverBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        // The shared beans list is handed over, so the click handler's beans.get(position) reads
        // what the adapter shows.
        mAdapter.setNewData(beans);
        // a page shorter than 10 items is the last one
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected ReceiverPresenter initPresenter() {
        presenter = new ReceiverPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_logistics_receiver;
    }

    @Override
    protected void init() {
        watchSearch();
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", id);
        }
        mAdapter = new LogisticsReceiverAdapter(beans,this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Screens registered with App under these two names are closed before this one
                // finishes.
                App.destoryActivity("选择公司");
                App.destoryActivity("公司主页");
                finish();
                // The event carries the incoming id, the receiver's id and the receiver's
                // nickname.
                EventBus.getDefault().post(new EventClass.ReceiverEvent(id,beans.get(position).getId(),beans.get(position).getNickname()));
            }
        });
        presenter.search_receiver(true);
    }


    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("确认收货人");
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request so that getPage already reports the next page when
        // search_receiver runs.
        page += 1;
        presenter.search_receiver(false);
    }

    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 0;
                    presenter.search_receiver(true);
                    return true;
                }
                return false;
            }
        });
    }
}
