/*
 * Shows one list of the user's cargo orders, filtered by a type given at creation. It loads pages
 * of 10 as the user scrolls and opens an order's detail on tap. The fragment is the presenter's
 * view: it exposes type and page, requests order_list, and gets results back in order_list or
 * errors in onFailMsg. Page 0 replaces the rows while later pages append, and loading states go
 * through the base state view.
 */
package tom.chemabanguser.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CargoOrderAdapter;
import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.interfaces.view.ICargoOrderView;
import tom.chemabanguser.presenter.CargoOrderPresenter;
import tom.chemabanguser.view.activity.CargoOrderDetailActivity;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.RecyclerViewItemClickListener;
import tom.chemabanguser.weight.RecyclerViewItemTouchListener;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class CargoOrderFragment extends BaseFragment<CargoOrderPresenter> implements ICargoOrderView ,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;
    private int type = 0;
    private int page = 0;
    private CargoOrderAdapter mAdapter;
    private List<MyCargoOrderBean> beans = new ArrayList<>();

    /**
     * The type is kept in the arguments bundle, so it survives when the fragment is recreated.
     */
    public static CargoOrderFragment getInstance(int type) {
        CargoOrderFragment fragment = new CargoOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        // Falls back to the current value, 0, when the bundle has no type.
        type = arguments.getInt("type",type);
    }

    /**
     * Left empty, so no wait dialog appears for this list.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {

    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        // A later page that failed stays the one to ask for, from the footer.
        if (mAdapter.isLoading()) {
            // isLoading is true only while a load-more request is pending, so a failed first page
            // leaves page alone. Example: page 2 fails, page goes back to 1, and the next retry
            // from the footer raises it to 2 again.
            page--;
            mAdapter.loadMoreFail();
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
    public void order_list(List<MyCargoOrderBean> orderBeanList) {
        // An empty page 0 clears the rows so the empty view shows. An empty later page ends
        // load-more.
        if (orderBeanList != null && orderBeanList.size() > 0) {
            handleLoadMore(orderBeanList);
        } else {
            if (page == 0) {
                beans.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void handleLoadMore(List<MyCargoOrderBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);

        // Fewer than 10 rows counts as the last page, and exactly 10 keeps load-more open.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void showStateContent() {
        mStateView.showContent();
    }

    @Override
    public void showStateError() {
        mStateView.showRetry();
    }

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected CargoOrderPresenter initPresenter() {
        presenter = new CargoOrderPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        mAdapter = new CargoOrderAdapter(beans);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        recycler.addOnItemTouchListener(new RecyclerViewItemTouchListener(recycler, new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Touch positions can fall outside the data, for example on the load-more footer
                // or the empty view, so those are ignored.
                if (position < 0 || position >= beans.size()) return;
                Intent intent = new Intent(mActivity, CargoOrderDetailActivity.class);
                intent.putExtra("id", beans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Requests the first page once the list is ready.
        presenter.order_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced first, so page() returns the new index when the request goes out.
        page++;
        presenter.order_list(false);
    }
}
