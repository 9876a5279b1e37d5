/*
 * Shows a paged, pull-to-refresh list of orders of the type given in the "type" intent extra. The
 * presenter reads the type and the page number through getType and getPage. Results come back in
 * onSucceed, and failures come back in onFailMsg. Page 0 replaces the list, and later pages are
 * appended. Pull-to-refresh resets the page to 0, and load-more raises it by one. Tapping a row
 * opens its detail screen. Tapping a row's child view offers to phone that order's mobile number
 * after the call permission is checked.
 */
package tom.chemabanguser.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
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
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements IOrderListView,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private OrderListAdapter mAdapter;
    /**
     * Zero-based page counter; 0 means the next result replaces the list rather than extending it.
     */
    private int page = 0;
    /**
     * Chooses the toolbar title and is passed to the presenter through getType.
     */
    private int type = 0;
    /**
     * The same list object backs the adapter and the click handlers, which index it by adapter
     * position.
     */
    private List<OrderListBean> beanList = new ArrayList<>();

    @Override
    protected OrderListPresenter initPresenter() {
        presenter = new OrderListPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_refresh_recycler;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", type);
        }
        mAdapter = new OrderListAdapter(beanList,this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(10)));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling to the footer calls onLoadMoreRequested on this activity.
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OrderListActivity.this, OrderListDetailActivity.class);
                intent.putExtra("id", beanList.get(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Runtime permission checks apply only from Android M (API 23); older versions
                // dial directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        call(beanList.get(position).getMobile());
                    } else {
                        // position is final so the granted callback dials the same row that was
                        // tapped.
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE).
                                callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        call(beanList.get(position).getMobile());
                                    }
                                    @Override
                                    public void onDenied() {
                                        ToastUtils.showShort("请允许拨打电话权限!");
                                    }
                                }).request();
                    }
                } else {
                    call(beanList.get(position).getMobile());
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request, so onSucceed takes its page-0 path and replaces the
                // old rows.
                page = 0;
                presenter.order_list(false);
            }
        });
        presenter.order_list(true);
    }

    private void call(final String mobile) {
        // Dials only when the right-hand confirm button is pressed; the dialog shows the number.
        Utils.showCommonDialog(this, "", mobile, "取消", "确认", new OnCommonDialogRightClick() {
            @Override
            @SuppressLint("MissingPermission")
            public void onClick() {
                PhoneUtils.call(mobile);
            }
        });
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        // Only types 3 and 4 get a title; any other type leaves it unset.
        if (type == 3) {
            helper.showToolBarTitle("在途订单");
        }else if (type == 4) {
            helper.showToolBarTitle("代签收订单");
        }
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

    @Override
    public void onSucceed(List<OrderListBean> beans) {
        // Non-empty batches go to handleLoadMore. An empty first page clears the list and shows
        // the empty view. An empty later page ends load-more.
        if (beans != null && beans.size() > 0) {
            handleLoadMore(beans);
        } else {
            if (page == 0) {
                beanList.clear();
                mAdapter.setEmptyView(R.layout.empty_view);
                mAdapter.notifyDataSetChanged();
            }else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void handleLoadMore(List<OrderListBean> tmp_list) {
        if (page == 0) {
            beanList.clear();
        }
        beanList.addAll(tmp_list);
        // Handing the adapter the list it already holds refreshes it with the merged rows.
        mAdapter.setNewData(beanList);
        // A batch of under 10 rows closes load-more. With exactly 10 it stays open, and if the
        // next page then comes back empty, onSucceed closes it.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request; a failed load puts it back (onFailMsg).
        page = page + 1;
        presenter.order_list(false);
    }

    @Override
    public void finishRefresh() {
        // Stops the pull-to-refresh indicator.
        refresh.finishRefresh();
    }
}
