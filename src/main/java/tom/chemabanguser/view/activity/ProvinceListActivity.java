/*
 * Shows a list of provinces and hands the tapped one back over EventBus, then closes. init builds
 * the list around an empty adapter and asks ProvincePresenter for data with get_district. The
 * presenter answers through the IProvinceView callbacks, and onSuccess swaps the loaded list into
 * both the field and the adapter. The click handler reads that same field, so list positions and
 * adapter positions always refer to the same province.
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
 * @descripe:  选择省市区
 */
public class ProvinceListActivity extends BaseActivity<ProvincePresenter> implements IProvinceView {

    private ProvinceAdapter mAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Starts empty so the adapter can be built in init before any data has arrived; it is replaced
     * whenever a result comes in.
     */
    private List<ProvinceBean> beanList = new ArrayList<>();

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this,"请稍后...");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public String getId() {
        // Constant "0" exposed through IProvinceView, so every request from this screen carries
        // the same id.
        return "0";
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void onSuccess(List<ProvinceBean> beans) {
        // The field is kept pointing at the adapter's list because the click handler indexes
        // beanList by adapter position; without this it would read the initial empty list and
        // throw on any tap.
        beanList = beans;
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
    protected void init() {
        mAdapter = new ProvinceAdapter(beanList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler);
        // While the list is empty, the empty layout is shown instead of a blank screen.
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric id is sent as a string along with the name; finish() right after the
                // post closes the picker, so only one province is returned per visit.
                EventBus.getDefault().post(new EventClass.ProvinceEvent(String.valueOf(beanList.get(position).getId()),beanList.get(position).getName()));
                finish();
            }
        });
        presenter.get_district();
    }


    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
    }

}
