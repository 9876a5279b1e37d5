/*
 * Shows logistics companies that match a set of filters: category, company name, and start and end
 * province and city. The list supports pull-to-refresh and paged loading. The presenter reads
 * every filter and the page index through this view's getters, and sends rows back through
 * LogisticsList, which replaces the rows on page 0 and appends them after that. New filters arrive
 * as RefreshLogisticsEvent over EventBus: every instance stores them, but only the one whose type
 * matches reloads. flag plays no part in the query and is only forwarded to
 * LogisticsHomePageActivity.
 */
package tom.chemabanguser.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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
import tom.chemabanguser.adapter.SelectLogisticsAdapter;
import tom.chemabanguser.bean.LogisticsListBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.ISelectLogisticsView;
import tom.chemabanguser.presenter.SelectLogisticsPresenter;
import tom.chemabanguser.view.activity.LogisticsHomePageActivity;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class RefreshSelectLogisticsFragment extends BaseFragment<SelectLogisticsPresenter> implements ISelectLogisticsView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    private SelectLogisticsAdapter mAdapter;
    /**
     * initData overwrites this with the "type" argument, which reads as 0 if the argument is
     * missing.
     */
    private int type = 1;
    private boolean flag = false;
    private int page = 0;
    private List<LogisticsListBean> beans = new ArrayList<>();
    /**
     * Filter values stay empty or 0 until a RefreshLogisticsEvent supplies them.
     */
    private String companyName = "";
    private int start_province = 0;
    private int start_city = 0;
    private int end_province = 0;
    private int end_city = 0;
    /**
     * Set in initPresenter; every request made in this class goes through this field.
     */
    private SelectLogisticsPresenter presenter;

    @Override
    public int type() {
        return type;
    }

    @Override
    public String company_name() {
        return companyName;
    }

    @Override
    public int start_province() {
        return start_province;
    }

    @Override
    public int start_city() {
        return start_city;
    }

    @Override
    public int end_province() {
        return end_province;
    }

    @Override
    public int end_city() {
        return end_city;
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public void LogisticsList(List<LogisticsListBean> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            handleLoadMore(listBeans);
        } else {
            if (page == 0) {
                beans.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void finishRefresh() {
        // Called by the presenter to close the pull-to-refresh header once a refresh request ends.
        refreshLayout.finishRefresh();
    }

    /**
     * Page 0 clears the old rows so a refresh or filter change replaces them. Fewer than 10 rows
     * counts as the last page: 4 rows call loadMoreEnd, while 10 rows call loadMoreComplete and
     * allow another request.
     */
    private void handleLoadMore(List<LogisticsListBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        if (tmp_list.size() < 10)
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
    }

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_refresh_recycler;
    }

    /**
     * The state value is stored under "type", which initData reads back into type.
     */
    public static RefreshSelectLogisticsFragment newInstance(int state, boolean flag) {
        RefreshSelectLogisticsFragment fragment = new RefreshSelectLogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", state);
        bundle.putBoolean("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        type = arguments.getInt("type");
        flag = arguments.getBoolean("flag");
    }

    @Override
    protected void onLazyLoad() {
        // The first search runs from the lazy-load hook, with the filters at their defaults.
        presenter.logistics_company_search(true);
    }

    @Override
    protected SelectLogisticsPresenter initPresenter() {
        presenter = new SelectLogisticsPresenter(this);
        return presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the presenter reads the next index through
        // page().
        page++;
        presenter.logistics_company_search(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    protected void initView() {
        // Registered with each view; BaseFragment.onDestroyView lets it go with the view.
        EventBus.getDefault().register(this);
        mAdapter = new SelectLogisticsAdapter(beans, mActivity);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, LogisticsHomePageActivity.class);
                // The position indexes beans directly, because the adapter shows that same list.
                intent.putExtra("id", beans.get(position).getId());
                intent.putExtra("flag", flag);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 0 so the reply replaces the list. `false` is passed
                // to skip the full-screen loading state, since the refresh header already shows
                // progress.
                page = 0;
                presenter.logistics_company_search(false);
            }
        });
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        mStateView.showRetry();
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.RefreshLogisticsEvent event) {
        // Filters are stored before the type check, so each instance holds the latest values even
        // when it does not reload now.
        start_province = event.start_province;
        start_city = event.start_city;
        end_province = event.end_province;
        end_city = event.end_city;
        companyName = event.company_name;
        // Only the matching category reloads: an event with type 0 reloads the fragment whose type
        // is 1. Page resets to 0 so the results replace the old list.
        if (type == event.type + 1) {
            page = 0;
            presenter.logistics_company_search(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
