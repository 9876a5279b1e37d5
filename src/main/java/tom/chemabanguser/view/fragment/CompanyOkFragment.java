/*
 * The home screen for a user whose company is set up shows a poster, a two-column grid of home
 * items, a team-check badge and a row of shortcuts that open other activities. Data is loaded by
 * calling presenter.home(false), both from onResume while the fragment is visible and from
 * pull-to-refresh. HomePresenter answers through the IHomeView callbacks: showLoading, highLoading
 * and onFailMsg switch the inherited state view, home() fills the badge, notice dot and grid, and
 * finishRefresh ends the pull gesture. The beans list is shared by the adapter and the item click
 * handler.
 */
package tom.chemabanguser.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.HomeRecyclerAdapter;
import tom.chemabanguser.bean.HomeBean;
import tom.chemabanguser.interfaces.view.IHomeView;
import tom.chemabanguser.presenter.HomePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.view.activity.AbnormalOrderListActivity;
import tom.chemabanguser.view.activity.AddressBookActivity;
import tom.chemabanguser.view.activity.CargoManagerActivity;
import tom.chemabanguser.view.activity.ClientActivity;
import tom.chemabanguser.view.activity.CompanyManagerActivity;
import tom.chemabanguser.view.activity.MessageListActivity;
import tom.chemabanguser.view.activity.MyCargoOrderActivity;
import tom.chemabanguser.view.activity.OrderBillActivity;
import tom.chemabanguser.view.activity.OrderListActivity;
import tom.chemabanguser.view.activity.SignOrderListActivity;
import tom.chemabanguser.view.activity.StatisticsActivity;
import tom.chemabanguser.view.activity.UserListActivity;
import tom.chemabanguser.view.activity.WaitContractActivity;
import tom.chemabanguser.view.activity.WaitOrderActivity;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.HomeItemDecoration;
import tom.chemabanguser.weight.ScrollGridLayoutManager;

public class CompanyOkFragment extends BaseFragment<HomePresenter> implements IHomeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.poster_iv)
    ImageView posterIv;
    @BindView(R.id.manager_ll)
    LinearLayout managerLl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Badge on the team row showing the number of team checks waiting, taken from each home
     * response.
     */
    @BindView(R.id.team_manager_num_tv)
    TextView teamManagerNumTv;

    private HomeRecyclerAdapter mAdapter;
    /**
     * Starts empty so the adapter can be built in initView before any response. home() replaces
     * it, and the click handler indexes it by adapter position.
     */
    private List<HomeBean.ListBean> beans = new ArrayList<>();

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_company_ok;
    }

    @Override
    protected HomePresenter initPresenter() {
        // Kept in the inherited presenter field as well as returned, because the refresh listener
        // and onResume call presenter.home on it.
        presenter = new HomePresenter(this);
        return presenter;
    }

    @Override
    protected void initToorBar() {
        // Kept in the inherited helper field because home() later calls helper.showNoticeTv on it.
        // The right-hand text opens the message list.
        helper = new CustomToolbarHelper(mActivity, toolbar);
        helper.showToolBarLeftText(LoginHelper.getName());
        helper.showToolBarRightText("消息", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                startActivity(new Intent(mActivity, MessageListActivity.class));
            }
        });
    }

    @Override
    public void showLoading() {
        mStateView.showLoading();
    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        // A failed load shows the message as a toast and switches the state view to its retry
        // state.
        mStateView.showRetry();
    }

    @Override
    public void home(HomeBean bean) {
        // A zero count hides the badge and any other count shows it. For example, 3 shows "3";
        // with 0 the text is still set to "0" but stays hidden.
        teamManagerNumTv.setVisibility((bean.getTeam_check_count() == 0) ? View.GONE : View.VISIBLE);
        teamManagerNumTv.setText(String.valueOf(bean.getTeam_check_count()));
        // The notice indicator on the toolbar is on only when at least one notice is counted.
        helper.showNoticeTv(bean.getNotice_count() > 0);
        // The field is reassigned before setNewData so that the click handler reads from the same
        // list the adapter now shows.
        beans = bean.getList();
        mAdapter.setNewData(beans);
    }

    @Override
    public void finishRefresh() {
        refresh.finishRefresh();
    }

    @Override
    protected void initView() {
        // The manager row is hidden for every auth value except 1.
        if (LoginHelper.getAuth() != 1) managerLl.setVisibility(View.GONE);
        //主页数据
        mAdapter = new HomeRecyclerAdapter(beans);
        recycler.setLayoutManager(new ScrollGridLayoutManager(mActivity, 2));
        // The 5 dp spacing is converted to pixels, and the column count of 2 matches the span
        // count of the layout manager.
        recycler.addItemDecoration(new HomeItemDecoration(SizeUtils.dp2px(5), 2));
        recycler.setAdapter(mAdapter);
        recycler.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation depends on the item's type, not its position, so the server's
                // ordering of the grid doesn't matter. A type outside 1 to 6 does nothing. Type 1
                // opens the cargo orders on tab index 0, and type 5 opens the order list with type
                // 3.
                switch (beans.get(position).getType()) {
                    case 1://我的货源
                        startActivity(new Intent(mActivity, MyCargoOrderActivity.class).putExtra("index", 0));
                        break;
                    case 2://异常订单
                        startActivity(new Intent(mActivity, AbnormalOrderListActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(mActivity, WaitOrderActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(mActivity, WaitContractActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(mActivity, OrderListActivity.class).putExtra("type", 3));
                        break;
                    case 6://待签收订单
                        startActivity(new Intent(mActivity, SignOrderListActivity.class));
                        break;
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads with the same argument as onResume. The presenter's finishRefresh
                // callback stops the pull animation.
                presenter.home(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the visibility hint is false the reload is skipped. Otherwise the poster is loaded
        // again on every resume, so a changed poster shows up.
        if (getUserVisibleHint()) {
            Glide.with(mActivity).load(LoginHelper.getPoster()).into(posterIv);
            presenter.home(false);
        }
    }

    /**
     * Each matched view id opens one activity. An id with no case in the switch is accepted but
     * does nothing here.
     */
    @OnClick({R.id.client_manager_ll, R.id.goods_manager_ll, R.id.team_manager_ll, R.id.statistics_ll, R.id.address_book_ll, R.id.company_manager_ll, R.id.order_ll,R.id.manager_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.client_manager_ll://客户管理
                startActivity(new Intent(mActivity, ClientActivity.class));
                break;
            case R.id.goods_manager_ll://货源管理
                startActivity(new Intent(mActivity, CargoManagerActivity.class));
                break;
            case R.id.team_manager_ll://团队管理
                startActivity(new Intent(mActivity, UserListActivity.class));
                break;
            case R.id.statistics_ll://统计
                startActivity(new Intent(mActivity, StatisticsActivity.class));
                break;
            case R.id.address_book_ll://通讯录
                startActivity(new Intent(mActivity, AddressBookActivity.class));
                break;
            case R.id.company_manager_ll://公司管理
                startActivity(new Intent(mActivity, CompanyManagerActivity.class));
                break;
            case R.id.order_ll://订单账单
                startActivity(new Intent(mActivity, OrderBillActivity.class));
                break;
        }
    }
}
