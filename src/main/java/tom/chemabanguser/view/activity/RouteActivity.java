/*
 * Lists saved transport routes, lets the user delete one and opens RouteAddActivity to add more.
 * route_list runs in onResume, so the list loads on first show and refreshes after returning from
 * the add screen. It runs again in onDelete after a deletion. Deleting takes two steps: tapping a
 * row's child view stores that row's id in the field, and confirming the dialog calls route_delete
 * with that id exposed through getId.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.RouteAdapter;
import tom.chemabanguser.bean.RouteListBean;
import tom.chemabanguser.interfaces.view.IRouteView;
import tom.chemabanguser.presenter.RoutePresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

/**
 * @descripe: 运输线路
 */
public class RouteActivity extends BaseActivity<RoutePresenter> implements IRouteView {

    private RouteAdapter mAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stays -1 until a row's child view is tapped; it keeps the last tapped row's id even if the
     * dialog is cancelled.
     */
    private int id = -1;
    private List<RouteListBean> beans = new ArrayList<>();
    @BindView(R.id.num_tv)
    TextView numTv;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this,"");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onSuccess(List<RouteListBean> listBeans) {
        // A null result is ignored, which keeps the current list and count on screen.
        if (listBeans != null) {
            beans = listBeans;
            // The count shown always matches the list size that the add button's 10-route limit
            // checks.
            numTv.setText(String.valueOf(beans.size()));
            mAdapter.setNewData(beans);
        }
    }

    @Override
    public void onDelete() {
        // After a successful delete the whole list is fetched again rather than the row being
        // removed locally.
        presenter.route_list();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    protected RoutePresenter initPresenter() {
        presenter = new RoutePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_route;
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("运输路线");
    }

    @Override
    protected void init() {
        mAdapter = new RouteAdapter(beans);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is captured before the dialog opens, so confirming deletes the row that
                // was tapped.
                id = beans.get(position).getId();
                Utils.showCommonDialog(RouteActivity.this, "提示", "是否删除?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        presenter.route_delete();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is how routes saved in RouteAddActivity appear here once it
        // finishes.
        presenter.route_list();
    }

    @OnClick(R.id.add_tv)
    public void onViewClicked() {
        // The limit is checked against the list last loaded; exactly 10 routes blocks adding, and
        // fewer opens the add screen.
        if (beans.size() == 10) {
            ToastUtils.showShort("最多添加10条常用路线");
        } else {
            startActivity(new Intent(RouteActivity.this, RouteAddActivity.class));
        }
    }
}
