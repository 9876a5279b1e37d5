/*
 * Shows a paged list of the user's cargo orders for one order category, and opens the detail
 * screen for a tapped order. The presenter pulls the category and page index from this view
 * through type() and page(), and hands rows back through order_list. A reply for page 0 replaces
 * the list, and a reply for a later page is appended to it. The list in beans is the same instance
 * the adapter displays and the click handler indexes, so adapter positions line up with it.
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
import tom.chemabanguser.adapter.MyCargoOrderAdapter;
import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.interfaces.view.IMyCargoOrderView;
import tom.chemabanguser.presenter.MyCargoOrderPresenter;
import tom.chemabanguser.view.activity.MyCargoOrderDetailActivity;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.RecyclerViewItemClickListener;
import tom.chemabanguser.weight.RecyclerViewItemTouchListener;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class MyCargoOrderFragment extends BaseFragment<MyCargoOrderPresenter> implements IMyCargoOrderView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;
    /**
     * Category read back from the arguments in initData; it stays 0 when the "type" argument is
     * absent.
     */
    private int type = 0;
    private MyCargoOrderAdapter mAdapter;
    /**
     * Zero-based page index the presenter reads through page(); only onLoadMoreRequested changes
     * it here.
     */
    private int page = 0;
    /**
     * The adapter is built on this very list, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<MyCargoOrderBean> beans = new ArrayList<>();

    /**
     * The category goes into the arguments bundle, so initData can read it back when the fragment
     * is recreated.
     */
    public static MyCargoOrderFragment getInstance(int type) {
        MyCargoOrderFragment fragment = new MyCargoOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        type = arguments.getInt("type", type);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {

    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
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

    /**
     * Page 0 clears the old rows first, so a reload replaces them instead of stacking on top. A
     * page with fewer than 10 rows counts as the last one: 7 rows on page 2 are appended and
     * loadMoreEnd stops further requests, while 10 rows call loadMoreComplete and allow another
     * page.
     */
    private void handleLoadMore(List<MyCargoOrderBean> tmp_list) {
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
    protected MyCargoOrderPresenter initPresenter() {
        presenter = new MyCargoOrderPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        mAdapter = new MyCargoOrderAdapter(beans);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        recycler.addOnItemTouchListener(new RecyclerViewItemTouchListener(recycler, new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps whose position falls outside beans do nothing, so get(position) is never
                // called out of range.
                if (position >= 0 && position < beans.size()) {
                    Intent intent = new Intent(mActivity, MyCargoOrderDetailActivity.class);
                    intent.putExtra("id", beans.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // The first page is requested as soon as the view is built, while page is still 0.
        presenter.my_order_list(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the presenter reads the next index through
        // page().
        page++;
        presenter.my_order_list(false);
    }
}
