/*
 * Shows a paged list of messages fetched through the presenter, with pull-to-refresh, load-more
 * paging and a swipe-out delete item on each row. The presenter reads page() and notice_id() back
 * from this view and reports back through message_list, finishRefresh and notice_delete_onsucceed.
 * Refresh and a successful delete reset the page counter to 0, and load-more increments it. A
 * result for page 0 replaces the list, and any later page is appended. Tapping a row opens one of
 * two order detail screens, chosen by the message type.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.MessageAdapter;
import tom.chemabanguser.bean.MessageBean;
import tom.chemabanguser.interfaces.view.IMessageView;
import tom.chemabanguser.presenter.MessagePresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity<MessagePresenter> implements IMessageView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    SwipeMenuRecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private MessageAdapter mAdapter;
    /**
     * Single backing list handed to the adapter. Both click listeners index into it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<MessageBean> beans = new ArrayList<>();
    /**
     * Zero-based index of the page being requested; the presenter reads it through page().
     */
    private int page = 0;
    /**
     * Id of the message to delete. It stays -1 until a swipe-menu click sets it just before the
     * delete request.
     */
    private int notice_id = -1;


    @Override
    protected MessagePresenter initPresenter() {
        presenter = new MessagePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_message_list;
    }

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
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void showStateError() {
        mStateView.showRetry();
    }

    @Override
    public void showStateContent() {
        mStateView.showContent();
    }

    @Override
    public int page() {
        return page;
    }

    /**
     * A non-empty result goes to handleLoadMore. An empty result on page 0 clears the list and
     * shows the empty view. An empty result on a later page only ends load-more, and the page
     * counter keeps its incremented value.
     */
    @Override
    public void message_list(List<MessageBean> beans) {
        if (beans != null && beans.size() > 0) {
            handleLoadMore(beans);
        } else {
            if (page == 0) {
                this.beans.clear();
                mAdapter.setEmptyView(R.layout.empty_view);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Page 0 replaces the list and later pages append to it. A batch of fewer than 10 rows is
     * taken as the last page. For example, 7 rows on page 2 calls loadMoreEnd, while 10 rows calls
     * loadMoreComplete so the adapter may request page 3.
     */
    private void handleLoadMore(List<MessageBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void finishRefresh() {
        refresh.finishRefresh();
    }

    @Override
    public int notice_id() {
        return notice_id;
    }

    @Override
    public void notice_delete_onsucceed() {
        // After a delete the list is rebuilt from the first page.
        page = 0;
        presenter.message_list(false);
    }

    @Override
    protected void init() {
        mAdapter = new MessageAdapter(beans, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(1)));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling to the end of the recycler calls onLoadMoreRequested on this activity.
        mAdapter.setOnLoadMoreListener(this, recycler);
        recycler.setSwipeMenuCreator(menuCreator);
        recycler.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // The id must be stored before notice_delete runs, because the presenter pulls it
                // through notice_id() instead of receiving it as an argument.
                notice_id = beans.get(menuBridge.getAdapterPosition()).getId();
                presenter.notice_delete();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 3 opens OrderListDetailActivity and type 1 opens
                // WaitContractOrderDetailActivity, both given the message's oid as the "id" extra.
                // Any other type does nothing.
                switch (beans.get(position).getType()) {
                    case 3:
                        startActivity(new Intent(MessageListActivity.this, OrderListDetailActivity.class).putExtra("id", beans.get(position).getOid()));
                        break;
                    case 1:
                        startActivity(new Intent(MessageListActivity.this, WaitContractOrderDetailActivity.class).putExtra("id", beans.get(position).getOid()));
                        break;
                }
            }
        });
        recycler.setAdapter(mAdapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                presenter.message_list(false);
            }
        });
        // The first load is the only call that passes true; refresh, paging and post-delete
        // reloads pass false.
        presenter.message_list(true);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("消息列表");
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request because the presenter reads the next index
        // through page().
        page++;
        presenter.message_list(false);
    }

    /**
     * Adds one delete item to the right-side menu for every view type. This field initializer runs
     * at construction, so it is already set when init passes it to the recycler.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteMenu = new SwipeMenuItem(MessageListActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.f_three))
                    .setText("删除")
                    .setTextSize(18)
                    .setTextColor(getResources().getColor(R.color.white))// 文字颜色。
                    .setHeight(SizeUtils.dp2px(78))
                    .setWidth(SizeUtils.dp2px(115));
            swipeRightMenu.addMenuItem(deleteMenu);
        }
    };
}
