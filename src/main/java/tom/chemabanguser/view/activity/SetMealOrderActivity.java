/*
 * Lists the user's package orders page by page, with a load-more footer. init requests the first
 * page. Each load-more increments page before asking the presenter, which reads it through
 * getPage. onSuccess either replaces or appends the data and then tells the adapter whether more
 * pages exist. onFailMsg steps page back so the footer retry asks for the same page again.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.SetMealOrderAdapter;
import tom.chemabanguser.bean.SetMealOrderListBean;
import tom.chemabanguser.interfaces.view.ISetMealOrderView;
import tom.chemabanguser.presenter.SetMealOrderPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class SetMealOrderActivity extends BaseActivity<SetMealOrderPresenter> implements ISetMealOrderView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private SetMealOrderAdapter mAdapter;
    /**
     * Zero-based page index; 0 means the first page, which replaces the list instead of adding to
     * it.
     */
    private int page = 0;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showLong(message);
        // A later page that failed stays the one to ask for, from the footer.
        if (mAdapter.isLoading()) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public int getPage() {
        return page;
    }

    private List<SetMealOrderListBean> beans = new ArrayList<>();

    @Override
    public void onSuccess(List<SetMealOrderListBean> list) {
        // An empty or null result on page 0 clears the list so the empty view shows; on a later
        // page it only marks the end of loading.
        if (list != null && list.size() > 0) {
            handleLoadMore(list);
        } else {
            if (page == 0) {
                beans.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void handleLoadMore(List<SetMealOrderListBean> tmp_list) {
        // Page 0 starts from an empty list, so a reload does not duplicate earlier rows.
        if (page == 0) {
            beans.clear();
        }

        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);

        // A page with fewer than 10 rows counts as the last one. For example, 7 rows end loading,
        // while exactly 10 rows let the footer request the next page.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected SetMealOrderPresenter initPresenter() {
        presenter = new SetMealOrderPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_set_meal_order;
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
    }

    @Override
    protected void init() {
        mAdapter = new SetMealOrderAdapter(beans);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);

        // First load, made with page still at 0.
        presenter.package_order_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so getPage already returns the next index, e.g. 0 becomes
        // 1 for the second page.
        page++;
        presenter.package_order_list(false);
    }
}
