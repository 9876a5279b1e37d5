/*
 * Builds a new route from up to three departure places and three destination places, then saves
 * it. The add buttons open ProvinceRecyclerActivity with flag 1 or 2. Picked places come back as
 * RouteEvent on EventBus, where the event's flag chooses which list grows. Each list has its own
 * adapter and three-column grid, and tapping an item's child view removes that place. Save calls
 * route_add; getStart and getEnd supply the lists as JSON, and onSucceed closes the screen.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.RouteAddAdapter;
import tom.chemabanguser.bean.RouteBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IRouteAddView;
import tom.chemabanguser.presenter.RouteAddPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SpaceItemDecoration;

/**
 * @descripe:  添加运输路线
 */
public class RouteAddActivity extends BaseActivity<RouteAddPresenter> implements IRouteAddView {

    private RouteAddAdapter mStartAdapter;
    private RouteAddAdapter mEndAdapter;
    @BindView(R.id.start_recycler)
    RecyclerView startRecycler;
    @BindView(R.id.end_recycler)
    RecyclerView endRecycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Places are kept in the order they were picked, which is the order they are serialized in.
     */
    private List<RouteBean> startList = new ArrayList<>();
    private List<RouteBean> endList = new ArrayList<>();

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
    public String getStart() {
        // An empty list gives "" rather than "[]". Otherwise Gson writes a JSON array of
        // RouteBean; for example, two picked places give a two-element array.
        return startList.isEmpty() ? "" : new Gson().toJson(startList);
    }

    @Override
    public String getEnd() {
        return endList.isEmpty() ? "" : new Gson().toJson(endList);
    }

    @Override
    public void onSucceed() {
        // Closing here returns to the route list, which reloads in its onResume.
        finish();
    }

    @Override
    protected RouteAddPresenter initPresenter() {
        presenter = new RouteAddPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_route_add;
    }

    @Override
    protected void init() {
        // Registered in init and unregistered in onDestroy, so events posted while the picker
        // screens are on top still reach this screen.
        EventBus.getDefault().register(this);
        mStartAdapter = new RouteAddAdapter(startList);
        startRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        startRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10), 3));
        startRecycler.setAdapter(mStartAdapter);
        mStartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The place at the tapped adapter position is removed, then the whole grid is
                // redrawn.
                startList.remove(position);
                mStartAdapter.notifyDataSetChanged();
            }
        });
        mEndAdapter = new RouteAddAdapter(endList);
        endRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        endRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10), 3));
        endRecycler.setAdapter(mEndAdapter);
        mEndAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                endList.remove(position);
                mEndAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("添加路线");
        helper.showToolBarLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.RouteEvent event) {
        // Flag 1 adds to the departures and flag 2 to the destinations; any other flag is ignored.
        if (event.flag == 1) {
            startList.add(event.routeBean);
            mStartAdapter.notifyDataSetChanged();
        } else if (event.flag == 2) {
            endList.add(event.routeBean);
            mEndAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.add_start_tv, R.id.save_tv, R.id.end_add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_start_tv:
                // The cap of 3 is checked here, before the picker opens; the event handler appends
                // without checking.
                if (startList.size() == 3) {
                    ToastUtils.showShort("最多选择3个出发地");
                } else {
                    startActivity(new Intent(this, ProvinceRecyclerActivity.class).putExtra("flag", 1));
                }
                break;
            case R.id.end_add_tv:
                if (endList.size() == 3) {
                    ToastUtils.showShort("最多选择3个目的地");
                } else {
                    startActivity(new Intent(this, ProvinceRecyclerActivity.class).putExtra("flag", 2));
                }
                break;
            case R.id.save_tv:
                // If a list is empty it is sent as "", following getStart and getEnd.
                presenter.route_add();
                break;
        }
    }

}
