/*
 * Shows one tab's paged list of logistics companies and keeps the list in sync with the presenter
 * it creates for itself. The presenter is built with this fragment as its view, and the getters
 * here expose the current route filter, company name, tab type and page number. Results come back
 * through LogisticsList, which either replaces the list or appends to it depending on the page. A
 * LogisticsEvent updates the filters and reloads only the tab whose type matches. Tapping a row
 * opens LogisticsHomePageActivity with that row's id.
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

public class SelectLogisticsFragment extends BaseFragment<SelectLogisticsPresenter> implements ISelectLogisticsView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private SelectLogisticsAdapter mAdapter;
    /**
     * Defaults to 1 until initData reads the "type" argument. It is compared with an event's type
     * plus one, so an event with type 0 reloads the fragment created with state 1.
     */
    private int type = 1;
    /**
     * Only passed on to LogisticsHomePageActivity when a row is clicked.
     */
    private boolean flag = false;
    /**
     * Zero-based page number. Page 0 replaces the list, and each load-more request moves it up by
     * one.
     */
    private int page = 0;
    /**
     * The same list is handed to the adapter and read by the click handler, so adapter positions
     * index straight into it.
     */
    private List<LogisticsListBean> beans = new ArrayList<>();
    private String companyName = "";//物流公司名称
    @Override
    public int type() {
        return type;
    }

    @Override
    public String company_name() {
        return companyName;
    }

    /**
     * The route filters stay 0 until the first LogisticsEvent arrives.
     */
    private int start_province = 0;//码头所在地址省
    private int start_city = 0;//码头所在地址市

    @Override
    public int start_province() {
        return start_province;
    }

    @Override
    public int start_city() {
        return start_city;
    }

    private int end_province = 0;//卸货码头所在地址省

    @Override
    public int end_province() {
        return end_province;
    }

    @Override
    public int end_city() {
        return end_city;
    }

    private int end_city = 0;//卸货码头所在地址市
    @Override
    public int page() {
        return page;
    }

    @Override
    public void LogisticsList(List<LogisticsListBean> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            handleLoadMore(listBeans);
        } else {
            // An empty first page clears old rows and shows the empty layout. An empty later page
            // only stops further load-more requests.
            if (this.page == 0) {
                beans.clear();
                mAdapter.setEmptyView(R.layout.empty_view);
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

    }

    /**
     * Page 0 drops the previous rows before adding the new ones. A batch of fewer than 10 rows
     * counts as the last page: 7 rows call loadMoreEnd, while 10 rows call loadMoreComplete so
     * scrolling can ask for another page.
     */
    private void handleLoadMore(List<LogisticsListBean> tmp_list) {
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
    protected Object setLayoutResourceId() {
        return R.layout.fragment_recycler;
    }

    /**
     * Stores state under "type" and flag under "flag". initData reads them back with the same
     * keys.
     */
    public static SelectLogisticsFragment newInstance(int state, boolean flag) {
        SelectLogisticsFragment selectLogisticsFragment = new SelectLogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", state);
        bundle.putBoolean("flag", flag);
        selectLogisticsFragment.setArguments(bundle);
        return selectLogisticsFragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        type = arguments.getInt("type");
        flag = arguments.getBoolean("flag");
    }

    @Override
    protected void onLazyLoad() {
        // Runs the first query with the current page, which is 0 on a new instance.
        presenter.logistics_company_search(true);
    }

    @Override
    protected SelectLogisticsPresenter initPresenter() {
        presenter = new SelectLogisticsPresenter(this);
        return presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so the presenter's page() call already sees the
        // next page. For example, after page 0 loads, the next request asks for page 1.
        this.page++;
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
        // Registered with each view; BaseFragment.onDestroyView lets it go with the view, so events
        // reach this page while it has its view, even while another tab is shown.
        EventBus.getDefault().register(this);
        mAdapter = new SelectLogisticsAdapter(beans, mActivity);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, LogisticsHomePageActivity.class);
                // Position matches beans because the adapter shows that same list.
                intent.putExtra("id", beans.get(position).getId());
                intent.putExtra("flag", flag);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        // Switches the state view to its retry screen after showing the error text.
        mStateView.showRetry();
    }

    //接收Event事件
    @Subscribe
    public void onMainThreadEvent(EventClass.LogisticsEvent logisticsEvent) {
        // Every subscribed instance stores the new filters, even if it does not reload. A tab that
        // is not refreshed still uses these filters on its next request.
        this.start_province = logisticsEvent.start_province;
        this.start_city = logisticsEvent.start_city;
        this.end_province = logisticsEvent.end_province;
        this.end_city = logisticsEvent.end_city;
        this.companyName = logisticsEvent.company_name;
        if (type == logisticsEvent.type + 1) {
            // Resetting to page 0 makes the reply replace the list instead of being appended.
            this.page = 0;
            presenter.logistics_company_search(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus when the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
