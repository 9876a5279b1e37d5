/*
 * Map place-picker screen that serves as the view of LocationPresenter. init asks the presenter
 * for a fix. location() marks and centres that fix, then calls presenter.geoCode, and addressList
 * fills geoAdapter. Typing text calls presenter.poi_search; poiList fills poiAdapter and swaps it
 * into the list, and clearing the box swaps geoAdapter back. A tap in either list posts the place
 * on EventBus and closes the screen.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.GeoCoderApdater;
import tom.chemabanguser.adapter.PoiInfoAdapter;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.ILocationView;
import tom.chemabanguser.presenter.LocationPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * Map point picker for the "city" extra: lists the places near the current fix, or the city's
 * places matching the typed keyword; the tapped place goes back as a LocationEvent.
 */
public class AddressMapActivity extends BaseActivity<LocationPresenter> implements ILocationView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaiduMap baiduMap;
    /**
     * Stays empty rather than null when the "city" extra is missing; getCity and getAddress both
     * return it.
     */
    private String city = "";
    /**
     * Null until the first fix arrives in location(), so getLat returns null before then.
     */
    private LatLng latLng;
    private GeoCoderApdater geoAdapter;
    private PoiInfoAdapter poiAdapter;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void location(BDLocation bdLocation) {
        latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // Clearing first keeps a single marker on the map even when several fixes arrive.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_baidu_point)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        // Called after latLng is set, so getLat returns a value from this point on.
        presenter.geoCode();
    }

    @Override
    public void addressList(List<PoiInfo> list) {
        // Replaces the list that is shown while the box is empty.
        geoAdapter.setNewData(list);
    }

    @Override
    public void poiList(List<PoiInfo> list) {
        // A failed search comes as null.
        poiAdapter.setNewData(list == null ? new ArrayList<PoiInfo>() : list);
        // Search results take over the list only while a keyword is still typed. A result that
        // arrives after the box was cleared stays in poiAdapter and is not shown.
        if (!TextUtils.isEmpty(getKeyword())) {
            recycler.setAdapter(poiAdapter);
        }
    }

    @Override
    public LatLng getLat() {
        return latLng;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getKeyword() {
        return ed.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        return city;
    }

    @Override
    protected LocationPresenter initPresenter() {
        // Also assigned here; BaseActivity then stores this same return value in presenter.
        presenter = new LocationPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_address_map;
    }

    @Override
    protected void init() {
        if (getIntent().getStringExtra("city") != null) {
            city = getIntent().getStringExtra("city");
        }
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        // One listener serves both adapters; getData on the tapped adapter decides which list the
        // place comes from.
        BaseQuickAdapter.OnItemClickListener pick = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiInfo info = (PoiInfo) adapter.getData().get(position);
                // The place's LatLng and name travel in a LocationEvent to whatever subscribes to
                // that event.
                EventBus.getDefault().post(new EventClass.LocationEvent(info.location, info.name));
                finish();
            }
        };
        geoAdapter = new GeoCoderApdater(new ArrayList<PoiInfo>());
        poiAdapter = new PoiInfoAdapter(new ArrayList<PoiInfo>());
        geoAdapter.setOnItemClickListener(pick);
        poiAdapter.setOnItemClickListener(pick);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The nearby-places list comes first, while the box is still empty.
        recycler.setAdapter(geoAdapter);
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box goes back to the places near the fix.
                if (TextUtils.isEmpty(getKeyword())) {
                    recycler.setAdapter(geoAdapter);
                } else {
                    // Every edit that leaves text starts a new search, so typing a word runs one
                    // search per keystroke.
                    presenter.poi_search();
                }
            }
        });
        // The fix is requested last, so both adapters and the text listener exist before
        // location() or addressList can run.
        presenter.location();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("选择地址");
    }

    @Override
    protected void onDestroy() {
        // presenter.clean runs before super.onDestroy, where BaseActivity detaches the presenter
        // and unregisters EventBus.
        mapView.onDestroy();
        presenter.clean();
        super.onDestroy();
    }
}
