/*
 * Lists the cities of one province and hands the chosen one back to the screen that opened it.
 * init reads the "provinceId" extra, which getId exposes to ProvincePresenter, and then asks the
 * presenter for districts. onSuccess fills the adapter, and tapping a row posts a CityEvent on the
 * default EventBus with that row's id and name before finishing. showLoading and highLoading wrap
 * the request in a wait dialog, and a failure only shows a toast.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.ProvinceAdapter;
import tom.chemabanguser.bean.ProvinceBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IProvinceView;
import tom.chemabanguser.presenter.ProvincePresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

/**
 * 城市列表
 */
public class CityListActivity extends BaseActivity<ProvincePresenter> implements IProvinceView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    /**
     * Starts empty so the adapter can be built before any data arrives; onSuccess replaces it with
     * the loaded list.
     */
    private List<ProvinceBean> beanList = new ArrayList<>();
    private ProvinceAdapter mAdapter;
    private String provinceId;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "请稍后...");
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
    public String getId() {
        return provinceId;
    }

    @Override
    public void onSuccess(List<ProvinceBean> beans) {
        // The click handler reads beanList through the field, so replacing the reference here
        // keeps tapped positions aligned with the rows the adapter shows.
        this.beanList = beans;
        mAdapter.setNewData(beans);
    }

    @Override
    protected ProvincePresenter initPresenter() {
        presenter = new ProvincePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_province_list;
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            provinceId = getIntent().getStringExtra("provinceId");
        }

        mAdapter = new ProvinceAdapter(beanList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so
        // bindToRecyclerView has to come first.
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The id is sent as a String, so id 12 becomes "12", which matches the String ids
                // CompanyAddressActivity stores from this event.
                EventBus.getDefault().post(new EventClass.CityEvent(String.valueOf(beanList.get(position).getId()), beanList.get(position).getName()));
                finish();
            }
        });
        // The request is made last, after the adapter and click listener exist, so onSuccess finds
        // mAdapter already set.
        presenter.get_district();
    }

}
