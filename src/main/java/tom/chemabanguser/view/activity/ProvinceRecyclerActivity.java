/*
 * First step of picking a place: it shows provinces in a three-column grid and forwards the tapped
 * one to CityRecyclerActivity. init reads the flag extra, and the flag sets the title and is
 * passed on unchanged. RouteAddActivity starts this screen with flag 1 for a departure and 2 for a
 * destination. Data comes from get_district_route through onSuccess, which replaces the list the
 * click handler reads. The activity also registers itself with App by name.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.ProvinceRecyclerAdapter;
import tom.chemabanguser.bean.ProvinceBean;
import tom.chemabanguser.interfaces.view.IProvinceView;
import tom.chemabanguser.presenter.ProvincePresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SpaceItemDecoration;

/**
 * @descripe:  选择省市区
 */
public class ProvinceRecyclerActivity extends BaseActivity<ProvincePresenter> implements IProvinceView {

    private ProvinceRecyclerAdapter mAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stays 0 when the intent has no "flag" extra; any value other than 1 gives the destination
     * title.
     */
    private int flag = 0;
    private List<ProvinceBean> list = new ArrayList<>();

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this,"");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public String getId() {
        return "0";
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onSuccess(List<ProvinceBean> beans) {
        // Keeps the list the click handler indexes identical to the adapter's list, so a tapped
        // position maps to the right province.
        list = beans;
        mAdapter.setNewData(beans);
    }

    @Override
    protected ProvincePresenter initPresenter() {
        presenter = new ProvincePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_province;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            flag = getIntent().getIntExtra("flag", flag);
        }
        // Registered with App under a name, the same kind of key that App.destoryActivity takes in
        // ReceiverActivity.
        App.addDestoryActivity(this,"ProvinceRecyclerActivity");
        mAdapter = new ProvinceRecyclerAdapter(list);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The 3 given to the decoration matches the grid's span count of 3 set just above, with
        // 14dp spacing converted to pixels.
        recycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(14), 3));
        recycler.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every check mark is cleared before the tapped one is set, so at most one
                // province appears selected. notifyDataSetChanged redraws all cells because any of
                // them may have lost its mark.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent(ProvinceRecyclerActivity.this, CityRecyclerActivity.class);
                // The flag is passed through unchanged, so the next screen knows whether a
                // departure or a destination is being picked.
                intent.putExtra("flag", flag);
                // The id is sent as a string, matching how ProvinceListActivity posts province
                // ids.
                intent.putExtra("id", String.valueOf(list.get(position).getId()));
                intent.putExtra("provinceName", list.get(position).getName());
                startActivity(intent);
            }
        });
        presenter.get_district_route();
    }


    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        // The left toolbar text closes only this screen; the calling screen stays underneath.
        helper.showToolBarLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The base class calls init before initToorbar, so flag has been read from the intent.
        helper.showToolBarTitle(flag==1?"选择出发地":"选择目的地");

    }

}
