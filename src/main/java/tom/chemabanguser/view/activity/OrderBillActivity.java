/*
 * Lists order bills page by page and opens a detail screen for the tapped bill. OrderBillPresenter
 * reads the page, the keyword and the date range through the IOrderBillView getters and returns
 * each page to onSucceed. The first load, a keyboard search and a new date range from
 * OrderBillSelectTimeActivity (an OrderBillSelectTimeEvent with flag 0) all start from page 0,
 * while the adapter's load-more callback advances the page. The beans list backs both the adapter
 * and the item click handler.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.OrderBillAdapter;
import tom.chemabanguser.bean.OrderBillBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IOrderBillView;
import tom.chemabanguser.presenter.OrderBillPresenter;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class OrderBillActivity extends BaseActivity<OrderBillPresenter> implements IOrderBillView,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ed)
    EditText ed;

    private OrderBillAdapter mAdapter;
    /**
     * Pages start at 0; reset to 0 on a new keyword search or date range.
     */
    private int page = 0;
    private List<OrderBillBean> beans = new ArrayList<>();
    /**
     * Empty strings mean no date range; both are replaced together when a flag-0 time event
     * arrives.
     */
    private String startTime ="";
    private String endTime ="";


    @Override
    public void showLoading() {
        // Loading is shown through the StateView rather than a dialog; onFailMsg switches the
        // StateView to its retry state after the toast.
        mStateView.showLoading();
    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        mStateView.showRetry();

    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getKeyword() {
        // Returns the trimmed search text, or "" when it is blank.
        return TextUtils.isEmpty(ed.getText().toString().trim())?"":ed.getText().toString().trim();
    }

    @Override
    public String start_time() {
        return startTime;
    }

    @Override
    public String end_time() {
        return endTime;
    }

    @Override
    public void onSucceed(List<OrderBillBean> billBeans) {
        // Page 0 replaces the list and later pages are appended, so the click handler's
        // beans.get(position) always matches what the adapter shows. A page shorter than 10 is
        // the last one.
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(billBeans);
        mAdapter.setNewData(beans);
        // Example with 25 bills: pages 0 and 1 return 10 each and call loadMoreComplete, then page
        // 2 returns 5 and calls loadMoreEnd, which tells the adapter there is nothing further to
        // load.
        if (billBeans.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected OrderBillPresenter initPresenter() {
        presenter = new OrderBillPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_order_bill;
    }

    @Override
    protected void init() {
        // 注册eventbus
        EventBus.getDefault().register(this);
        watchSearch();
        mAdapter = new OrderBillAdapter(beans,this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The load-more view and listener are attached after binding, so the adapter can call
        // onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by bill state: 0 opens OrderDetailActivity, 5 and 6 open
                // WaitContractOrderDetailActivity, and 8 to 13 open OrderListDetailActivity. Any
                // other state does nothing. Each screen gets the bill id as the "id" extra.
                switch (beans.get(position).getState()){
                    case 0:
                        Intent intent = new Intent(OrderBillActivity.this,OrderDetailActivity.class);
                        intent.putExtra("id",beans.get(position).getId());
                        startActivity(intent);
                        break;
                    case 5:
                    case 6:
                        Intent waitIntent = new Intent(OrderBillActivity.this,WaitContractOrderDetailActivity.class);
                        waitIntent.putExtra("id",beans.get(position).getId());
                        startActivity(waitIntent);
                        break;
                    case 8:
                    case 9:
                        Intent listIntent = new Intent(OrderBillActivity.this,OrderListDetailActivity.class);
                        listIntent.putExtra("id",beans.get(position).getId());
                        startActivity(listIntent);
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        Intent listIntent2 = new Intent(OrderBillActivity.this,OrderListDetailActivity.class);
                        listIntent2.putExtra("id",beans.get(position).getId());
                        startActivity(listIntent2);
                        break;
                }

            }
        });
        // First load for page 0, with an empty keyword and no dates.
        presenter.order_bill_list(true);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单单据");
    }

    @OnClick(R.id.select_time_rl)
    public void onViewClicked() {
        Intent intent = new Intent(this, OrderBillSelectTimeActivity.class);
        // Flag 0 marks the picker's result as meant for this screen; the subscriber below ignores
        // events with any other flag.
        intent.putExtra("flag", 0);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the presenter reads the next page number
        // through getPage.
        page++;
        presenter.order_bill_list(false);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.OrderBillSelectTimeEvent event){
        if (event.flag==0){
            startTime = event.startTime;
            endTime = event.endTime;
            // A new range reloads from the first page, as the keyword search does.
            page = 0;
            presenter.order_bill_list(true);
        }


    }



    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ed.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard, then reloads from page 0 with the current text.
                    // Returning true consumes the search action; any other action returns false so
                    // the default handling runs.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 0;
                    presenter.order_bill_list(true);
                    return true;
                }

                return false;
            }
        });
    }
}
