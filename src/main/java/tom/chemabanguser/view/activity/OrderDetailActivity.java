/*
 * Shows one order's details and lets the user copy its number, cancel it or republish it. init
 * reads the "id" extra, sets up the map and asks the presenter for the details, which arrive in
 * getData. getData stores the bean, fills every field and then calls presenter.draw_baidu_line,
 * which uses startLatLng, endLatLng and getBaiduMap. Those read detailBean and baiduMap, so both
 * must be set first. Cancel and republish go through the presenter, which calls cancel() or
 * republish() back; each posts an EventBus event and closes the screen.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.RepublishBean;
import tom.chemabanguser.bean.WaitOrderDetailBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IWaitOrderDetailView;
import tom.chemabanguser.presenter.WaitOrderDetailPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class OrderDetailActivity extends BaseActivity<WaitOrderDetailPresenter> implements IWaitOrderDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_address_tv)
    TextView endAddressTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.volume_tv)
    TextView volumeTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.car_type_tv)
    TextView carTypeTv;
    @BindView(R.id.cargo_type_tv)
    TextView cargoTypeTv;
    @BindView(R.id.packing_type_tv)
    TextView packingTypeTv;
    @BindView(R.id.transport_type_tv)
    TextView transportTypeTv;
    @BindView(R.id.loading_taboo_tv)
    TextView loadingTabooTv;
    @BindView(R.id.car_length_tv)
    TextView carLengthTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.start_little_time_tv)
    TextView startLittleTimeTv;
    @BindView(R.id.start_little_end_time_tv)
    TextView startLittleEndTimeTv;
    @BindView(R.id.end_little_time_tv)
    TextView endLittleTimeTv;
    @BindView(R.id.end_little_end_time_tv)
    TextView endLittleEndTimeTv;

    /**
     * Order key handed to the presenter through getId; stays 0 when the intent carries no "id"
     * extra.
     */
    private int    id;
    private BaiduMap           baiduMap;
    /**
     * Null until getData runs; startLatLng and endLatLng dereference it, so they may only be
     * called after the details have arrived.
     */
    private WaitOrderDetailBean detailBean;

    @Override
    protected WaitOrderDetailPresenter initPresenter() {
        presenter = new WaitOrderDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_wait_order_detail;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // getIntExtra falls back to the field's current value, so a missing extra leaves id at
            // 0.
            id = getIntent().getIntExtra("id", id);
        }
        initBaiduMap();
        // Runs after initBaiduMap, because the route drawn once the details arrive needs baiduMap.
        presenter.waiting_order_detail();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public int getId() {
        return id;
    }

    private void initBaiduMap() {
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mapView.removeViewAt(1);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Turned off again in onDestroy.
        baiduMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
    }

    @OnClick({R.id.cancel_tv, R.id.republish_tv, R.id.copy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                presenter.order_cancel();
                break;
            case R.id.copy_tv:
                // detailBean stays null until getData runs; there is nothing to copy before.
                if (detailBean != null) Utils.copy(this, detailBean.getOrder_num());
                break;
            case R.id.republish_tv:
                presenter.order_republish();
                break;
        }
    }

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void highStateLoading() {
        mStateView.showContent();
    }

    @Override
    public void showStateError() {
        mStateView.showRetry();
    }

    @Override
    public void getData(WaitOrderDetailBean detailBean) {
        // Stored before anything else: copy_tv, startLatLng and endLatLng all read this field, and
        // draw_baidu_line below reaches the last two.
        this.detailBean = detailBean;
        orderNumTv.setText(detailBean.getOrder_num());
        distanceTv.setText(Utils.distanceFormat(detailBean.getDistance()));
        startAddressTv.setText(detailBean.getReceive_cargo_address());
        endAddressTv.setText(detailBean.getDischarge_cargo_address());
        // The server time is multiplied by 1000L to turn seconds into milliseconds in long
        // arithmetic, so 1,500,000,000 s becomes 1,500,000,000,000 ms instead of overflowing an
        // int.
        startTimeTv.setText(TimeUtils.millis2String(detailBean.getDriver_receive_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
        endTimeTv.setText(TimeUtils.millis2String(detailBean.getDischarge_cargo_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
        volumeTv.setText(detailBean.getVolume() + "立方米");
        weightTv.setText(detailBean.getWeight() + "吨");
        amountTv.setText(detailBean.getAmount() + "件");
        carTypeTv.setText(detailBean.getCar_type());
        carLengthTv.setText(detailBean.getCar_length() + "米");
        cargoTypeTv.setText(detailBean.getCargo_type());
        packingTypeTv.setText(detailBean.getPacking_way());
        transportTypeTv.setText(detailBean.getTransport_way());
        loadingTabooTv.setText(detailBean.getLoading_taboo());
        // Formats the full date and time, splits on the single space and keeps element [1], the
        // HH:mm part, so "yyyy-MM-dd 08:30" shows as 08:30.
        startLittleTimeTv.setText(TimeUtils.millis2String(detailBean.getDriver_receive_time() * 1000L,
                new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        startLittleEndTimeTv.setText(TimeUtils.millis2String(detailBean.getDriver_receive_end_time() * 1000L,
                new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        endLittleTimeTv.setText(TimeUtils.millis2String(detailBean.getDischarge_cargo_time() * 1000L,
                new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        endLittleEndTimeTv.setText(TimeUtils.millis2String(detailBean.getDischarge_cargo_end_time() * 1000L,
                new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        // Called last, once detailBean is set, so the presenter can read both end points from this
        // activity.
        presenter.draw_baidu_line();
        // The cancel/republish bar is shown only when auth is 2 and the order state is 0; every
        // other auth or state hides it.
        if (LoginHelper.getAuth() == 2) {
            switch (detailBean.getState()) {
                case 0:
                    bottomLl.setVisibility(View.VISIBLE);
                    break;
                default:
                    bottomLl.setVisibility(View.GONE);
            }
        } else {
            bottomLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void republish(RepublishBean republishBean) {
        // Finishes this screen, posts the republish data for other subscribers, then opens
        // MainActivity with isShipments set to true.
        finish();
        EventBus.getDefault().post(new EventClass.ShipmentAgainEvent(republishBean));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isShipments", true);
        startActivity(intent);
    }

    @Override
    public void cancel() {
        // Posts a refresh event with 0 before closing, so subscribers can update after the
        // cancellation.
        EventBus.getDefault().post(new EventClass.RefreshNoticationEvent(0));
        finish();
    }

    @Override
    public LatLng startLatLng() {
        // An empty start_lat gives null, with no route point, instead of parsing; otherwise both
        // strings go through Double.parseDouble.
        return TextUtils.isEmpty(detailBean.getStart_lat()) ? null : new LatLng(Double.parseDouble(detailBean.getStart_lat()),
                Double.parseDouble(detailBean.getStart_lng()));
    }

    @Override
    public LatLng endLatLng() {
        // Same rule as startLatLng, applied to the end point.
        return TextUtils.isEmpty(detailBean.getEnd_lat()) ? null : new LatLng(Double.parseDouble(detailBean.getEnd_lat()),
                Double.parseDouble(detailBean.getEnd_lng()));
    }

    @Override
    public BaiduMap getBaiduMap() {
        // baiduMap is null only before init has run initBaiduMap.
        if (baiduMap == null) {
            return null;
        } else {
            return baiduMap;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map view and turns off the location layer before the presenter is cleaned
        // up and the base class is destroyed.
        mapView.onDestroy();
        baiduMap.setMyLocationEnabled(false);
        presenter.clean();
        super.onDestroy();
    }
}
