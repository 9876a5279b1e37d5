/*
 * Shows the bill photos attached to one order, whose id comes from the fragment arguments. The
 * bills are fetched in onLazyLoad, and the presenter reads the order through order_id(). bill_list
 * replaces the adapter data and rebuilds picList in the same order. Tapping a child view of a row
 * then opens BigPhotoActivity at that index with every picture path.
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

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.LookOrderBillAdapter;
import tom.chemabanguser.bean.BillsBean;
import tom.chemabanguser.interfaces.view.IOutOrderBillView;
import tom.chemabanguser.presenter.OutOrderBillPresenter;
import tom.chemabanguser.view.activity.BigPhotoActivity;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class OutOrderBillFragment extends BaseFragment<OutOrderBillPresenter> implements IOutOrderBillView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * -1 until initData reads the "id" argument, and it stays -1 if that argument is absent.
     */
    private int id = -1;
    private List<BillsBean> beans = new ArrayList<>();
    private LookOrderBillAdapter mAdapter;
    /**
     * One picture path per bill, in adapter order, so a clicked position indexes the matching
     * photo.
     */
    private ArrayList<String> picList = new ArrayList<>();

    public static OutOrderBillFragment newInstance(int id) {
        OutOrderBillFragment fragment = new OutOrderBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        id = arguments.getInt("id", id);
    }

    @Override
    public void showLoading() {
        // Loading and finishing switch the full-screen state view instead of opening a dialog.
        mStateView.showLoading();
    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        // A failure shows the retry state as well as the toast.
        mStateView.showRetry();
    }

    @Override
    public int order_id() {
        return id;
    }

    @Override
    public void bill_list(List<BillsBean> beans) {
        // The new list replaces both the field and the adapter data. picList is rebuilt from
        // scratch so that its indices match the new rows.
        this.beans = beans;
        mAdapter.setNewData(beans);
        picList.clear();
        for (int i = 0, len = beans.size(); i < len; i++)
            picList.add(beans.get(i).getPic());
    }

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected OutOrderBillPresenter initPresenter() {
        presenter = new OutOrderBillPresenter(this);
        return presenter;
    }

    @Override
    protected void onLazyLoad() {
        // The bill request starts from the lazy-load hook rather than from initView.
        presenter.order_bill();
    }

    @Override
    protected void initView() {
        mAdapter = new LookOrderBillAdapter(beans, mActivity);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        // BaseQuickAdapter's setEmptyView(int) needs the adapter bound to its RecyclerView first,
        // so this call must stay above it.
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passing the full list with the tapped position lets the viewer open on that
                // bill's picture.
                Intent intent = new Intent(mActivity, BigPhotoActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("list", picList);
                startActivity(intent);
            }
        });
    }

}
