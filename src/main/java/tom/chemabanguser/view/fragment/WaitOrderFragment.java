/*
 * Shows a pull-to-refresh, paged list of waiting orders of the kind given to newInstance, and
 * opens OrderDetailActivity with the tapped order's id. WaitOrderPresenter is created with this
 * fragment as its view, which offers page and type through page() and type(); results come back
 * through onSuccess, onFailMsg and the loading callbacks. Requests start from onLazyLoad,
 * pull-to-refresh, the load-more footer and an EventBus RefreshNoticationEvent. Each of these sets
 * page beforehand, except the lazy load, which uses the current value. Rows collect in beanList,
 * the adapter's own list.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.WaitOrderAdapter;
import tom.chemabanguser.bean.WaitOrderListBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IWaitOrderView;
import tom.chemabanguser.presenter.WaitOrderPresenter;
import tom.chemabanguser.view.activity.OrderDetailActivity;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class WaitOrderFragment extends BaseFragment<WaitOrderPresenter> implements IWaitOrderView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private WaitOrderAdapter mAdapter;
    private int type = 0;
    /**
     * Zero-based; the result handlers read it to choose between replacing and appending rows.
     */
    private int page = 0;
    private List<WaitOrderListBean> beanList = new ArrayList<>();

    public static WaitOrderFragment newInstance(int state) {
        WaitOrderFragment fragment = new WaitOrderFragment();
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
            // For example, a failed page 4 puts page back to 3, and the footer's retry raises it
            // to 4 again.
            page--;
            mAdapter.loadMoreFail();
        } else {
            mStateView.showRetry();
        }
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void onSuccess(List<WaitOrderListBean> beans) {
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
     * A batch under ten rows is taken as the last. A batch of 9 ends loading-more, while a batch
     * of 10 keeps the footer able to fetch page plus one.
     */
    private void handleLoadMore(List<WaitOrderListBean> tmp_list) {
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
    protected WaitOrderPresenter initPresenter() {
        presenter = new WaitOrderPresenter(this);
        return presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the presenter is asked for the next page.
        page += 1;
        presenter.wait_order_list(false);
    }

    @Override
    protected void initView() {
        mAdapter = new WaitOrderAdapter(beanList, mActivity);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(10)));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                // position indexes beanList, the list the adapter was built on.
                intent.putExtra("id", beanList.get(position).getId());
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset first so the reply replaces the rows instead of appending.
                page = 0;
                presenter.wait_order_list(false);
            }
        });
    }


    @Override
    protected void initViewsAndEvents(View view) {
        // Subscribes this fragment so that onMainThreadEvent receives posted
        // RefreshNoticationEvent objects.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.RefreshNoticationEvent event) {
        // Only the fragment currently flagged as visible to the user reloads; the others ignore
        // the event.
        if (getUserVisibleHint()) {
            // Restarts from the first page and passes true, as the lazy load does.
            page = 0;
            presenter.wait_order_list(true);
        }
    }

    @Override
    protected void onLazyLoad() {
        presenter.wait_order_list(true);
    }
}
