/*
 * Shows a pull-to-refresh, paged list of orders of the kind given to newInstance, and opens
 * WaitContractOrderDetailActivity with the order id when a row is tapped. OrderListPresenter is
 * created with this fragment as its view, which offers page and type through getPage and getType;
 * results come back to onSucceed or onFailMsg. onLazyLoad makes the first request, pull-to-refresh
 * sets page to 0 first, and the adapter's load-more footer raises page by one. beanList is the
 * adapter's own list, so page 0 replaces its rows and later pages append to them.
 */
package tom.chemabanguser.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.OrderListAdapter;
import tom.chemabanguser.bean.OrderListBean;
import tom.chemabanguser.interfaces.view.IOrderListView;
import tom.chemabanguser.presenter.OrderListPresenter;
import tom.chemabanguser.view.activity.WaitContractOrderDetailActivity;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class WaitContractFragment extends BaseFragment<OrderListPresenter> implements IOrderListView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private OrderListAdapter mAdapter;
    private int type = 0;
    /**
     * Zero-based; the result handlers read it to choose between replacing and appending rows.
     */
    private int page = 0;
    /**
     * The adapter is built on this list, so edits here are what the list draws.
     */
    private List<OrderListBean> beanList = new ArrayList<>();

    public static WaitContractFragment newInstance(int state) {
        WaitContractFragment fragment = new WaitContractFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        // Keeps 0 when no "type" argument was set.
        type = arguments.getInt("type", type);
    }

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
        // A later page that failed stays the one to ask for, from the footer, over the rows shown.
        if (mAdapter.isLoading()) {
            // For example, a failed page 2 sets page back to 1, so the footer's retry asks for 2
            // again.
            page--;
            mAdapter.loadMoreFail();
        } else {
            mStateView.showRetry();
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    /**
     * An empty batch means there are no orders only on page 0, where the rows are cleared and the
     * empty layout is shown. On a later page it only ends the footer.
     */
    @Override
    public void onSucceed(List<OrderListBean> beans) {
        if (beans != null && beans.size() > 0) {
            handleLoadMore(beans);
        } else {
            if (page == 0) {
                beanList.clear();
                mAdapter.setEmptyView(R.layout.empty_view);
                mAdapter.notifyDataSetChanged();

            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Fewer than ten rows marks the last page. A batch of 4 ends loading-more, while a batch of 10
     * leaves the footer ready for the next page.
     */
    private void handleLoadMore(List<OrderListBean> tmp_list) {
        if (page == 0) {
            beanList.clear();
        }
        beanList.addAll(tmp_list);
        mAdapter.setNewData(beanList);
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
    protected Object setLayoutResourceId() {
        return R.layout.fragment_refresh_recycler;
    }

    @Override
    protected OrderListPresenter initPresenter() {
        presenter = new OrderListPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        mAdapter = new OrderListAdapter(beanList, mActivity);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(10)));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, WaitContractOrderDetailActivity.class);
                // position indexes beanList, the list the adapter displays.
                intent.putExtra("id", beanList.get(position).getId());
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset first so onSucceed treats the reply as a fresh first page.
                page = 0;
                presenter.order_list(false);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // Passes true, unlike refresh and load-more, which pass false.
        presenter.order_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so it names the next page; onFailMsg undoes it on failure.
        page += 1;
        presenter.order_list(false);
    }
}
