/*
 * Shows the signed receipt images for one order in a list and opens a full-size viewer when an
 * item's child view is tapped. newInstance puts the order id into the arguments, initData reads it
 * back, and onLazyLoad asks SignOrderBillPresenter to load the bills, which return through
 * order_bill_sign. mStateView switches between loading, content and retry as the presenter reports
 * progress.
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
import tom.chemabanguser.interfaces.view.ISignOrderBillView;
import tom.chemabanguser.presenter.SignOrderBillPresenter;
import tom.chemabanguser.view.activity.BigPhotoActivity;
import tom.chemabanguser.weight.SimplePaddingDecoration;

/**
 * 签收回单
 */

public class SignOrderBillFragment extends BaseFragment<SignOrderBillPresenter> implements ISignOrderBillView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * -1 remains when the arguments have no "id" entry, because initData uses the current value as
     * the default.
     */
    private int id = -1;
    private LookOrderBillAdapter mAdapter;
    /**
     * beans starts as an empty list so the adapter built in initView has data before the presenter
     * answers.
     */
    private List<BillsBean> beans = new ArrayList<>();
    private ArrayList<String> picList = new ArrayList<>();

    public static SignOrderBillFragment newInstance(int id) {
        SignOrderBillFragment orderBillFragment = new SignOrderBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        orderBillFragment.setArguments(bundle);
        return orderBillFragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        this.id = arguments.getInt("id", id);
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
        // A failed load shows the message and switches the view to its retry state.
        mStateView.showRetry();
    }

    @Override
    public int order_id() {
        return id;
    }

    @Override
    public void order_bill_sign(List<BillsBean> beans) {
        // picList is rebuilt in the same order as the adapter data, so a tapped row's position is
        // also the index of its image in picList.
        this.beans = beans;
        mAdapter.setNewData(beans);
        picList.clear();
        for (int i = 0; i < beans.size(); i++) {
            picList.add(beans.get(i).getPic());
        }
    }

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected SignOrderBillPresenter initPresenter() {
        presenter = new SignOrderBillPresenter(this);
        return presenter;
    }

    @Override
    protected void onLazyLoad() {
        presenter.order_bill_sign();
    }

    @Override
    protected void initView() {
        mAdapter = new LookOrderBillAdapter(beans, mActivity);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler);
        // bindToRecyclerView is called before setEmptyView, so the empty layout appears when the
        // presenter returns no bills.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the whole image list plus the tapped index, so the viewer can open at that
                // image; for example, tapping the third row sends position 2.
                Intent intent = new Intent(mActivity,BigPhotoActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("list",picList);
                startActivity(intent);
            }
        });
    }
}
