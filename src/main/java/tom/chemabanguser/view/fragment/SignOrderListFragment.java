/*
 * Shows a pull-to-refresh, paged list of orders of the kind given to newInstance, and lets the
 * user open an order or phone its contact. OrderListPresenter is created with this fragment as its
 * view, which offers page and type through getPage and getType; results come back through
 * onSucceed, onFailMsg and the loading callbacks. onLazyLoad makes the first request,
 * pull-to-refresh sets page to 0 first, and the adapter's load-more footer raises page by one.
 * Rows collect in beanList, the list the adapter was built on, so a page-0 result replaces them
 * and later pages append.
 */
package tom.chemabanguser.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import tom.chemabanguser.view.activity.OrderListDetailActivity;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class SignOrderListFragment extends BaseFragment<OrderListPresenter> implements IOrderListView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Zero-based page index, set before each request, since the result handlers read it to choose
     * between replacing and appending rows.
     */
    private int page = 0;
    /**
     * Order kind from the arguments' "type" key; it is also forwarded to the detail screen as
     * "flag".
     */
    private int type = 0;
    private OrderListAdapter mAdapter;
    /**
     * The adapter is built on this list, so clearing or appending here changes what the list
     * draws.
     */
    private List<OrderListBean> beanList = new ArrayList<>();

    /**
     * Stores state under "type" in the arguments bundle, which initData reads back.
     */
    public static SignOrderListFragment newInstance(int state) {
        SignOrderListFragment fragment = new SignOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        // Keeps the field's current value, 0, when no "type" argument was set.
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
     * Ten rows counts as a full page. A batch of 7 ends loading-more, while a batch of 10 leaves
     * the footer able to ask for the next page. If that next page comes back empty, onSucceed ends
     * it instead.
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
    public void onLoadMoreRequested() {
        // Raised before the request so it names the next page; onFailMsg lowers it again if that
        // page fails.
        page += 1;
        presenter.order_list(false);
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
                Intent intent = new Intent(mActivity, OrderListDetailActivity.class);
                // position indexes beanList directly, because the adapter shows that same list.
                intent.putExtra("id", beanList.get(position).getId());
                intent.putExtra("flag", type);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // CALL_PHONE is asked for at runtime only from API 23 on, so older versions dial
                // without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        call(beanList.get(position).getMobile());
                    } else {
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        call(beanList.get(position).getMobile());
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtils.showShort("请允许拨打电话权限!");
                                    }
                                })
                                .request();
                    }
                } else {
                    call(beanList.get(position).getMobile());
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first page so onSucceed replaces the rows instead of appending.
                page = 0;
                presenter.order_list(false);
            }
        });
    }

    /**
     * Shows the number in a confirmation dialog and dials only when its right-hand button is
     * pressed.
     */
    private void call(final String mobile) {
        Utils.showCommonDialog(mActivity, "", mobile, "取消", "确认", new OnCommonDialogRightClick() {
            // Lint cannot see the permission check that the click handler makes before this runs.
            @SuppressLint("MissingPermission")
            @Override
            public void onClick() {
                PhoneUtils.call(mobile);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // The only request in this fragment that passes true; refresh and load-more pass false.
        presenter.order_list(true);
    }
}
