/*
 * Shows a paged, pull-to-refresh list of orders and lets the user open an order or phone the
 * number on a row. The presenter reads the page index through getPage() and answers through
 * onSucceed, onFailMsg and finishRefresh. The page field ties these together: a refresh sets it to
 * 0, a load-more request adds 1, and a failed load-more takes the 1 back. A result for page 0
 * replaces the rows and a later page appends to them. A page with fewer than 10 rows tells the
 * adapter there is nothing more to load.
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
import tom.chemabanguser.interfaces.view.IAbnormalListView;
import tom.chemabanguser.presenter.AbnormalListPresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class AbnormalOrderListActivity extends BaseActivity<AbnormalListPresenter> implements IAbnormalListView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Zero-based page index that the presenter reads on every request; it is set to 0 by the
     * pull-to-refresh and raised by one before each load-more.
     */
    private int page = 0;
    /**
     * The same list object is given to the adapter in init and again through setNewData, so the
     * click handlers can index it by adapter position.
     */
    private List<OrderListBean> beanList = new ArrayList<>();
    private OrderListAdapter mAdapter;

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        // Switches the state view back to the content; showLoading above does nothing, so only the
        // full-screen state loading is used here.
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        // A later page that failed stays the one to ask for, from the footer, over the rows shown.
        if (mAdapter.isLoading()) {
            // Example: a request for page 2 fails, page drops back to 1, and the next
            // onLoadMoreRequested raises it to 2 again.
            page--;
            mAdapter.loadMoreFail();
        } else {
            // A failure outside load-more, such as the first load or a refresh, replaces the
            // screen with the retry view.
            mStateView.showRetry();
        }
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
        // Null and empty results both count as no rows.
        if (beans != null && beans.size() > 0) {
            handleLoadMore(beans);
        } else {
            // An empty first page clears any old rows and shows the empty layout, while an empty
            // later page only tells the footer there is no more data.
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
     * Clears the rows on page 0 and then appends, so a refresh replaces the list and a load-more
     * extends it.
     */
    private void handleLoadMore(List<OrderListBean> tmp_list) {
        if (page == 0) {
            beanList.clear();
        }
        beanList.addAll(tmp_list);
        mAdapter.setNewData(beanList);
        // Pages are taken as 10 rows long. For example, page 0 with 10 rows calls
        // loadMoreComplete, so scrolling down asks for page 1; page 1 with 4 rows is appended to
        // make 14 and calls loadMoreEnd.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void finishRefresh() {
        // Stops the spinner that the pull-to-refresh gesture started.
        refresh.finishRefresh();
    }

    @Override
    protected AbnormalListPresenter initPresenter() {
        presenter = new AbnormalListPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_refresh_recycler;
    }

    @Override
    protected void init() {
        // The adapter is built on beanList, so the rows it shows and the positions passed to the
        // click listeners refer to the same list.
        mAdapter = new OrderListAdapter(beanList,this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(10)));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // When the footer is reached, the adapter calls onLoadMoreRequested on this activity.
        mAdapter.setOnLoadMoreListener(this, recycler);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AbnormalOrderListActivity.this, OrderListDetailActivity.class);
                // The order id is passed under the "id" extra to the detail screen.
                intent.putExtra("id", beanList.get(position).getId());
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // CALL_PHONE is asked for at run time only from API 23; older versions hold it
                // from install and call straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        call(beanList.get(position).getMobile());
                    } else {
                        // The request is asynchronous, so the row is looked up again by position
                        // once the permission is granted.
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE).callback(new PermissionUtils.SimpleCallback() {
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
                // Resetting to 0 makes the result replace the list; only the first load at the end
                // of init passes true to order_list.
                page = 0;
                presenter.order_list(false);
            }
        });

        presenter.order_list(true);
    }

    private void call(String mobile) {
        // Shows a confirm dialog with the number as its message, and only the right button dials.
        // The caller has already checked CALL_PHONE, which is why the lint warning is suppressed.
        Utils.showCommonDialog(this, "", mobile, "取消", "确认", new OnCommonDialogRightClick() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick() {
                PhoneUtils.call(mobile);
            }
        });
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("待处理争议");
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so the presenter reads the next index; onFailMsg
        // lowers it again if the request fails.
        page++;
        presenter.order_list(false);
    }
}
