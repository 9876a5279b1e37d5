/*
 * Lists the abnormal reports of one order, with no paging or refresh. The order id comes from the
 * "id" extra, defaults to -1 and is given to the presenter through order_id().
 * abnormal_report_list receives the whole result at once, and tapping a row opens
 * AbnormalReportDetailActivity with that report's id.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.AbnormalReportListAdapter;
import tom.chemabanguser.bean.AbnormalReportListBean;
import tom.chemabanguser.interfaces.view.IAbnormalReportListView;
import tom.chemabanguser.presenter.AbnormalReportPresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class AbnormalReportListActivity extends BaseActivity<AbnormalReportPresenter> implements IAbnormalReportListView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * -1 until init reads the "id" extra; the presenter reads it through order_id().
     */
    private int order_id = -1;
    private AbnormalReportListAdapter mAdapter;
    private List<AbnormalReportListBean> beans = new ArrayList<>();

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
        // Any failure shows a toast and then replaces the screen with the retry view.
        mStateView.showRetry();
    }

    @Override
    public int order_id() {
        return order_id;
    }

    @Override
    public void abnormal_report_list(List<AbnormalReportListBean> beanList) {
        // The field is pointed at the received list so that click positions index the same list
        // the adapter now shows.
        beans = beanList;
        mAdapter.setNewData(beanList);
    }

    @Override
    protected AbnormalReportPresenter initPresenter() {
        presenter = new AbnormalReportPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_tab_recycler;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            order_id = getIntent().getIntExtra("id", order_id);
        }
        mAdapter = new AbnormalReportListAdapter(beans);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        // Bound before setEmptyView so the empty layout can be inflated into this RecyclerView; it
        // shows while the list has no rows.
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AbnormalReportListActivity.this, AbnormalReportDetailActivity.class);
                // AbnormalReportDetailActivity reads this "id" extra as its report id.
                intent.putExtra("id", beans.get(position).getId());
                startActivity(intent);
            }
        });
        presenter.abnormal_report_list();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("异常汇报");
    }

}
