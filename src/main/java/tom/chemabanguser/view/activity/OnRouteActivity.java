/*
 * Shows the route of one order as a list and on a Baidu map. init() reads the order id from the
 * "id" extra, sets up the map and the list, then asks OnRoutePresenter for the route.
 * order_route() receives the result, fills the adapter and asks the presenter to draw the line.
 * The presenter reads the map, the route points and the start and end coordinates back through the
 * IOnRouteView getters.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.OnRouteAdapter;
import tom.chemabanguser.bean.OnRouteBean;
import tom.chemabanguser.interfaces.view.IOnRouteView;
import tom.chemabanguser.presenter.OnRoutePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class OnRouteActivity extends BaseActivity<OnRoutePresenter> implements IOnRouteView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private BaiduMap baiduMap;
    /**
     * Stays -1 when the intent has no "id" extra.
     */
    private int order_id = -1;

    private OnRouteAdapter mAdapter;
    private List<OnRouteBean.RouteBean> routeBeans =new ArrayList<>();
    /**
     * Null until order_route runs; startLatLng and endLatLng dereference it, so they may only be
     * called after a bean has been stored.
     */
    private OnRouteBean onRouteDetailBean;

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
    public int order_id() {
        return order_id;
    }

    @Override
    public void order_route(OnRouteBean bean) {
        // routeBeans is replaced by the bean's own list, and that same list goes to the adapter,
        // so getRouteBeans returns exactly what the list shows. The bean is stored before
        // draw_baidu_line runs.
        this.onRouteDetailBean = bean;
        routeBeans = bean.getRoute();
        mAdapter.setNewData(routeBeans);

        presenter.draw_baidu_line();

    }

    @Override
    public LatLng startLatLng() {
        // Returns null when the start latitude is empty; otherwise both strings are parsed, e.g.
        // "31.2" and "121.5" give LatLng(31.2, 121.5). endLatLng works the same way for the end
        // point.
        return TextUtils.isEmpty(onRouteDetailBean.getStart_lat())?null:new LatLng(Double.parseDouble(onRouteDetailBean.getStart_lat()),Double.parseDouble(onRouteDetailBean.getStart_lng()));
    }

    @Override
    public LatLng endLatLng() {
        return TextUtils.isEmpty(onRouteDetailBean.getEnd_lat())?null:new LatLng(Double.parseDouble(onRouteDetailBean.getEnd_lat()),Double.parseDouble(onRouteDetailBean.getEnd_lng()));
    }

    @Override
    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    @Override
    public List<OnRouteBean.RouteBean> getRouteBeans() {
        return routeBeans;
    }

    @Override
    protected OnRoutePresenter initPresenter() {
        presenter = new OnRoutePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_on_route;
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("路途详情");
    }

    @Override
    protected void init() {
        if (getIntent()!=null){
            order_id = getIntent().getIntExtra("id",order_id);
        }
        initBaiduMap();
        mAdapter = new OnRouteAdapter(routeBeans);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);
        // The adapter is bound to the RecyclerView before setEmptyView, because the empty layout
        // is inflated against the bound view.
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        presenter.get_order_route();

    }


    private void initBaiduMap(){
        baiduMap = map.getMap();
        map.showZoomControls(false);
        map.removeViewAt(1);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
    }


    @Override
    protected void onDestroy() {
        // Presenter cleanup runs first, then the MapView receives its own onDestroy, which the map
        // SDK expects the activity to forward.
        presenter.clean();
        map.onDestroy();
        super.onDestroy();
    }
}
