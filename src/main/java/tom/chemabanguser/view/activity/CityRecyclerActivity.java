/*
 * Lets the user pick a departure or destination city inside a province and returns the choice as a
 * route. The intent supplies flag, the province id and the province name; the id seeds a RouteBean
 * and is exposed through getId so that get_district can fill a three-column grid. Tapping a cell
 * makes it the only checked item and records its city in the RouteBean. 完成 posts a RouteEvent
 * carrying the bean and flag, closes the activity registered as "ProvinceRecyclerActivity" and
 * finishes this one, while 取消 and the back view finish without posting.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.ProvinceRecyclerAdapter;
import tom.chemabanguser.bean.ProvinceBean;
import tom.chemabanguser.bean.RouteBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IProvinceView;
import tom.chemabanguser.presenter.ProvincePresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SpaceItemDecoration;

/**
 * 城市列表
 */
public class CityRecyclerActivity extends BaseActivity<ProvincePresenter> implements IProvinceView {



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.city_name_tv)
    TextView cityNameTv;

    private List<ProvinceBean> list = new ArrayList<>();
    private ProvinceRecyclerAdapter mAdapter;
    private String id;
    private String provinceName;
    private RouteBean routeBean;
    /**
     * 1 means the departure point is being chosen; any other value, including the default 0, means
     * the destination.
     */
    private int flag = 0;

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
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void onSuccess(List<ProvinceBean> beans) {
        this.list = beans;
        mAdapter.setNewData(beans);
    }

    @Override
    protected ProvincePresenter initPresenter() {
        presenter = new ProvincePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void init() {


        if (getIntent() != null) {
            flag = getIntent().getIntExtra("flag", flag);
            id = getIntent().getStringExtra("id");
            provinceName = getIntent().getStringExtra("provinceName");
        }
        // Built once per screen, so every tap overwrites the same city and name until 完成 posts
        // them.
        routeBean = new RouteBean();

        // The province is stored before any selection, so a route with no city tapped still
        // carries its province.
        routeBean.setProvince(Integer.valueOf(id));
        cityNameTv.setText(provinceName);

        mAdapter = new ProvinceRecyclerAdapter(list);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Gaps of 14dp for a span count of 3, matching the GridLayoutManager above.
        recycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(14), 3));
        recycler.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single selection: every item is cleared first, so at most one check flag is set
                // after a tap, and the whole grid is redrawn to update every cell.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
                routeBean.setCity(list.get(position).getId());
                routeBean.setName(list.get(position).getName());
                cityNameTv.setText(list.get(position).getName());
            }
        });
        presenter.get_district();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        // The title depends on flag, which init reads from the intent; it shows the departure
        // title only when flag already holds 1.
        helper.showToolBarTitle(flag == 1 ? "选择出发地" : "选择目的地");

        helper.showToolBarLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        helper.showToolBarRightText("完成", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // With no city checked the route covers the whole province: the name becomes the
                // province name and the city becomes 0.
                if (!isCheck()){
                    routeBean.setName(provinceName);
                    routeBean.setCity(0);
                }
                EventBus.getDefault().post(new EventClass.RouteEvent(routeBean, flag));
                App.destoryActivity("ProvinceRecyclerActivity");
                CityRecyclerActivity.this.finish();
            }
        });
    }

    /**
     * Scans the current list for a set check flag and returns false when the list is empty.
     */
    private boolean isCheck() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck() == true) {
                return true;
            }
        }
        return false;
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
