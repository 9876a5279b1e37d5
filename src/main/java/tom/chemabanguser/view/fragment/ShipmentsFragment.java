/*
 * Lets the user fill in a shipment form and submit it as an order, with each choice made on a
 * separate picker screen. Picker screens report back through EventBus events; each @Subscribe
 * handler stores the chosen values in fields and updates the matching label. The fields can also
 * be filled from cached ShipDao data when the view is built, or from a ShipmentAgainEvent carrying
 * an earlier order. The submit button calls ShipmentsPresenter.order_create, and the
 * IShipmentsView getters expose the stored fields and trimmed input text to that presenter. On
 * success, clean resets the form and WaitOrderActivity opens.
 */
package tom.chemabanguser.view.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.RepublishBean;
import tom.chemabanguser.bean.ShipmentsBean;
import tom.chemabanguser.db.ShipDao;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IShipmentsView;
import tom.chemabanguser.presenter.ShipmentsPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.view.activity.AddressActivity;
import tom.chemabanguser.view.activity.CarLengthActivity;
import tom.chemabanguser.view.activity.CargoTypeActivity;
import tom.chemabanguser.view.activity.HandlingTypeActivity;
import tom.chemabanguser.view.activity.LoadingTabooActivity;
import tom.chemabanguser.view.activity.PackingTypeActivity;
import tom.chemabanguser.view.activity.SelectCompanyActivity;
import tom.chemabanguser.view.activity.SelectLogisticsActivity;
import tom.chemabanguser.view.activity.SelectTimeActivity;
import tom.chemabanguser.view.activity.TransportTypeActivity;
import tom.chemabanguser.view.activity.WaitOrderActivity;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class ShipmentsFragment extends BaseFragment<ShipmentsPresenter> implements IShipmentsView {
    private int tag;//标签
    private String logisticsName;//选择的物流公司名称
    private String companyReceiverName;//选择的收货公司名称

    private String receive_cargo_address;//揽货地址
    private String discharge_cargo_address;//卸货地址
    private String carLength;//选择的车长度
    private String carType;//选择的车类型
    private String cargoType;//选择的货物类型
    private String transportWay;//选择的运输方式
    private String packingWay;//选择的包装方式
    private String loadingWay;//选择的装卸方式
    private String loadingTaboo;//装卸禁忌

    /**
     * -1 marks an id or region that has not been chosen yet; clean sets these back to -1, and the
     * getters hand -1 to the presenter unchanged.
     */
    private int logisticsId = -1, receiverId = -1, companyId = -1, companyReceiverId = -1,
            start_province = -1, start_city = -1, end_province = -1, end_city = -1;

    private String driver_receive_time;//提货开始时间
    private String driver_receive_end_time;//提货结束时间
    private String discharge_cargo_time;//卸货开始时间
    private String discharge_cargo_end_time;//卸货结束时间

    private String start_name;//起点名字
    private String start_lng;//起点lng
    private String start_lat;//起点lat
    private String end_name;//终点名字
    private String end_lng;//终点lng
    private String end_lat;//终点lat

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logistics_tv)
    TextView logisticsTv;
    @BindView(R.id.consignee_tv)
    TextView consigneeTv;
    @BindView(R.id.pick_up_good_tv)
    TextView pickUpGoodTv;
    @BindView(R.id.un_load_tv)
    TextView unLoadTv;
    @BindView(R.id.pick_up_time_tv)
    TextView pickUpTimeTv;
    @BindView(R.id.unload_time_tv)
    TextView unloadTimeTv;
    @BindView(R.id.car_type_tv)
    TextView carTypeTv;
    @BindView(R.id.cargo_type_tv)
    TextView cargoTypeTv;
    @BindView(R.id.transport_type_tv)
    TextView transportTypeTv;
    @BindView(R.id.packing_type_tv)
    TextView packingTypeTv;
    @BindView(R.id.handling_type_tv)
    TextView handlingTypeTv;
    @BindView(R.id.loading_taboo_tv)
    TextView loadingTabooTv;
    @BindView(R.id.contract_rg)
    RadioGroup contractRg;
    @BindView(R.id.contract_yes_rb)
    RadioButton contractYesRb;
    @BindView(R.id.contract_no_rb)
    RadioButton contractNoRb;
    @BindView(R.id.cargo_num_ed)
    EditText cargoNumEd;
    @BindView(R.id.cargo_volume_ed)
    EditText cargoVolumeEd;
    @BindView(R.id.cargo_weight_ed)
    EditText cargoWeightEd;
    @BindView(R.id.cargo_price_ed)
    EditText cargoPriceEd;

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_shipments;
    }

    @Override
    protected ShipmentsPresenter initPresenter() {
        // Stores the presenter in the inherited field as well as returning it, so onViewClicked
        // can call presenter.order_create without another lookup.
        presenter = new ShipmentsPresenter(this);
        return presenter;
    }

    @Override
    protected void initToorBar() {
        // helper is an inherited field; the title is set here instead of in the layout.
        helper = new CustomToolbarHelper(mActivity, toolbar);
        helper.showToolBarTitle("发货");
    }

    @Override
    protected void initView() {
        // Registers before restoring the cache, so events posted from picker screens reach this
        // fragment from the start; onDestroy unregisters it. ShipDao.getShipments is called twice,
        // and a null result leaves every field at its default.
        EventBus.getDefault().register(this);
        if (ShipDao.getShipments() != null) {
            initDao(ShipDao.getShipments());
        }
    }

    /**
     * 用缓存的发货数据填充界面
     */
    private void initDao(ShipmentsBean bean) {
        // Restores every form field except the four time strings and their labels, so pickup and
        // unload times must be chosen again after a restore.
        logisticsId = bean.getLogisticsId();
        receiverId = bean.getReceiverId();
        logisticsTv.setText("已选择");
        receive_cargo_address = bean.getReceive_cargo_address();
        pickUpGoodTv.setText(receive_cargo_address);
        start_name = bean.getStart_name();
        start_lng = bean.getStart_lng();
        start_lat = bean.getStart_lat();
        start_province = bean.getStart_province();
        start_city = bean.getStart_city();
        discharge_cargo_address = bean.getDischarge_cargo_address();
        unLoadTv.setText(discharge_cargo_address);
        end_name = bean.getEnd_name();
        end_lat = bean.getEnd_lat();
        end_lng = bean.getEnd_lng();
        end_province = bean.getEnd_province();
        end_city = bean.getEnd_city();
        companyId = bean.getCompanyId();
        companyReceiverId = bean.getCompanyReceiverId();
        consigneeTv.setText("已选择");
        carLength = bean.getCarLength();
        carType = bean.getCarType();
        // The label joins type and length with a comma, e.g. "van" and "9.6m" become "van,9.6m";
        // onMainThreadEvent(CarLengthTypeEvent) builds the same format.
        carTypeTv.setText(carType + "," + carLength);
        cargoType = bean.getCargoType();
        cargoTypeTv.setText(cargoType);
        transportWay = bean.getTransportWay();
        transportTypeTv.setText(transportWay);
        packingWay = bean.getPackingWay();
        packingTypeTv.setText(packingWay);
        // The cached amount is an int, so it is turned into text; it is written back as a number
        // even when the original field was blank.
        cargoNumEd.setText(String.valueOf(bean.getAmount()));
        cargoWeightEd.setText(bean.getWeight());
        cargoVolumeEd.setText(bean.getVolume());
        cargoPriceEd.setText(bean.getValue());
        loadingWay = bean.getLoadingWay();
        handlingTypeTv.setText(loadingWay);
        loadingTaboo = bean.getLoadingTaboo();
        loadingTabooTv.setText(loadingTaboo);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.ShipmentAgainEvent event) {
        if (event.bean != null) {
            RepublishBean bean = event.bean;
            // Server times are in seconds and multiplied by 1000 for milliseconds, e.g. 1000
            // becomes 1000000 ms.
            driver_receive_time = TimeUtils.millis2String(bean.getDriver_receive_time() * 1000L, new SimpleDateFormat("MM-dd HH:mm"));
            driver_receive_end_time = TimeUtils.millis2String(bean.getDriver_receive_end_time() * 1000L, new SimpleDateFormat("MM-dd HH:mm"));
            // The stored strings keep "MM-dd HH:mm", but the label shows only "MM-dd"; for
            // example, a time string "05-03 14:30" is displayed as "05-03".
            pickUpTimeTv.setText(TimeUtils.millis2String(bean.getDriver_receive_time() * 1000L, new SimpleDateFormat("MM-dd")));
            discharge_cargo_time = TimeUtils.millis2String(bean.getDischarge_cargo_time() * 1000L, new SimpleDateFormat("MM-dd HH:mm"));
            discharge_cargo_end_time = TimeUtils.millis2String(bean.getDischarge_cargo_end_time() * 1000L, new SimpleDateFormat("MM-dd HH:mm"));
            unloadTimeTv.setText(TimeUtils.millis2String(bean.getDischarge_cargo_time() * 1000L, new SimpleDateFormat("MM-dd")));

            // The republish bean uses server field names (logistics_company_id, receive_uid and so
            // on), mapped here onto the same fields that initDao fills from the cache.
            logisticsId = bean.getLogistics_company_id();
            receiverId = bean.getLogistics_receive_uid();
            logisticsTv.setText("已选择");
            receive_cargo_address = bean.getReceive_cargo_address();
            pickUpGoodTv.setText(receive_cargo_address);
            start_name = bean.getStart_name();
            start_lng = bean.getStart_lng();
            start_lat = bean.getStart_lat();
            start_province = bean.getStart_province();
            start_city = bean.getStart_city();
            discharge_cargo_address = bean.getDischarge_cargo_address();
            unLoadTv.setText(discharge_cargo_address);
            end_name = bean.getEnd_name();
            end_lat = bean.getEnd_lat();
            end_lng = bean.getEnd_lng();
            end_province = bean.getEnd_province();
            end_city = bean.getEnd_city();
            companyId = bean.getReceive_company_id();
            companyReceiverId = bean.getReceive_uid();
            consigneeTv.setText("已选择");
            carLength = bean.getCar_length();
            carType = bean.getCar_type();
            carTypeTv.setText(carType + "," + carLength);
            cargoType = bean.getCargo_type();
            cargoTypeTv.setText(cargoType);
            transportWay = bean.getTransport_way();
            transportTypeTv.setText(transportWay);
            packingWay = bean.getPacking_way();
            packingTypeTv.setText(packingWay);
            cargoNumEd.setText(String.valueOf(bean.getAmount()));
            cargoWeightEd.setText(bean.getWeight());
            cargoVolumeEd.setText(bean.getVolume());
            cargoPriceEd.setText(bean.getValue());
            loadingWay = bean.getLoading_way();
            handlingTypeTv.setText(loadingWay);
            loadingTaboo = bean.getLoading_taboo();
            loadingTabooTv.setText(loadingTaboo);
        }
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.LogisticsReceiverEvent event) {
        logisticsId = event.logisticsId;
        logisticsName = event.logisticsName;
        receiverId = event.receiverId;
        logisticsTv.setText(logisticsName);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.ReceiverEvent event) {
        companyId = event.companyId;
        companyReceiverName = event.name;
        companyReceiverId = event.companyReceiverId;
        consigneeTv.setText(companyReceiverName);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.CargoAddressEvent event) {
        if (event.flag) {
            // Cuts the coordinate's decimal part to at most six digits without rounding; for
            // example, 31.2304167 splits into "31" and "2304167", and seven digits is more than
            // six, so the result is "31.230416". A value such as 31.23 is kept as "31.23".
            start_lat = String.valueOf(event.latLng.latitude).split("\\.")[1].length() > 6
                    ? String.valueOf(event.latLng.latitude).split("\\.")[0] + "."
                    + String.valueOf(event.latLng.latitude).split("\\.")[1].substring(0, 6)
                    : String.valueOf(event.latLng.latitude);
            start_lng = String.valueOf(event.latLng.longitude).split("\\.")[1].length() > 6
                    ? String.valueOf(event.latLng.longitude).split("\\.")[0] + "."
                    + String.valueOf(event.latLng.longitude).split("\\.")[1].substring(0, 6)
                    : String.valueOf(event.latLng.longitude);
            start_name = event.name;
            start_city = event.cityId;
            start_province = event.provinceId;
            receive_cargo_address = event.address;
            // The label shows the place name, while receive_cargo_address keeps the full address
            // string sent with the order.
            pickUpGoodTv.setText(start_name);
        } else {
            end_lat = String.valueOf(event.latLng.latitude).split("\\.")[1].length() > 6
                    ? String.valueOf(event.latLng.latitude).split("\\.")[0] + "."
                    + String.valueOf(event.latLng.latitude).split("\\.")[1].substring(0, 6)
                    : String.valueOf(event.latLng.latitude);
            end_lng = String.valueOf(event.latLng.longitude).split("\\.")[1].length() > 6
                    ? String.valueOf(event.latLng.longitude).split("\\.")[0] + "."
                    + String.valueOf(event.latLng.longitude).split("\\.")[1].substring(0, 6)
                    : String.valueOf(event.latLng.longitude);
            end_name = event.name;
            end_city = event.cityId;
            end_province = event.provinceId;
            discharge_cargo_address = event.address;
            unLoadTv.setText(end_name);
        }
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.CarLengthTypeEvent event) {
        carLength = event.length;
        carType = event.type;
        carTypeTv.setText(carType + "," + carLength);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.TagEvent event) {
        if (event.tag == 3) {
            cargoType = event.name;
            cargoTypeTv.setText(cargoType);
        } else if (event.tag == 2) {
            transportWay = event.name;
            transportTypeTv.setText(transportWay);
        } else if (event.tag == 1) {
            packingWay = event.name;
            packingTypeTv.setText(packingWay);
        } else if (event.tag == 6) {
            loadingWay = event.name;
            handlingTypeTv.setText(loadingWay);
        } else if (event.tag == 7) {
            loadingTaboo = event.name;
            loadingTabooTv.setText(loadingTaboo);
        }
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.SelectTimeEvent event) {
        if (event.flag) {
            pickUpTimeTv.setText(event.mouthStr);
            driver_receive_time = event.startTimeStr;
            driver_receive_end_time = event.endTimeStr;
            Log.e("tyx", String.valueOf(driver_receive_time));
        } else {
            unloadTimeTv.setText(event.mouthStr);
            discharge_cargo_time = event.startTimeStr;
            discharge_cargo_end_time = event.endTimeStr;
            Log.e("tyx", String.valueOf(discharge_cargo_time));
        }
    }

    @OnClick({R.id.logistics_rl, R.id.consignee_rl, R.id.pick_up_good_rl, R.id.pick_up_time_rl, R.id.un_load_rl, R.id.unload_time_rl, R.id.car_type_rl
            , R.id.cargo_type_rl, R.id.transport_type_rl, R.id.packing_type_rl, R.id.handling_type_rl, R.id.loading_taboo_rl, R.id.btn})
    public void onViewClicked(View view) {
        // The address and time pickers open without the Utils.checkAuth check. Every other entry,
        // including submit, opens or runs only when Utils.checkAuth(mActivity) returns true.
        switch (view.getId()) {
            case R.id.logistics_rl://选择物流公司
                if (Utils.checkAuth(mActivity)) {
                    startActivity(new Intent(mActivity, SelectLogisticsActivity.class));
                }
                break;
            case R.id.consignee_rl://选择收货公司
                if (Utils.checkAuth(mActivity)) {
                    startActivity(new Intent(mActivity, SelectCompanyActivity.class));
                }
                break;
            case R.id.pick_up_good_rl://提货地
                startActivity(new Intent(mActivity, AddressActivity.class).putExtra("flag", true));
                break;
            case R.id.un_load_rl://卸货地
                startActivity(new Intent(mActivity, AddressActivity.class).putExtra("flag", false));
                break;
            case R.id.pick_up_time_rl://提货时间，重新选择时清空卸货时间
                // The unload window is cleared before a new pickup time is chosen, so the unload
                // window cannot be left earlier than a newly picked pickup time.
                unloadTimeTv.setText("");
                discharge_cargo_time = "";
                discharge_cargo_end_time = "";
                startActivity(new Intent(mActivity, SelectTimeActivity.class).putExtra("flag", true));
                break;
            case R.id.unload_time_rl://卸货时间
                // The unload picker is blocked until a pickup window exists, which is checked
                // through driver_receive_end_time; for example, after clicking pickup time and
                // then backing out without choosing, this toast appears.
                if (TextUtils.isEmpty(driver_receive_end_time)) {
                    ToastUtils.showShort("请先选择提货时间!");
                } else {
                    Intent intent = new Intent(mActivity, SelectTimeActivity.class);
                    intent.putExtra("flag", false);
                    // Passes the label text, not the stored full time, as the starting point for
                    // the unload picker; this is the "MM-dd" or mouthStr value shown in
                    // pickUpTimeTv.
                    intent.putExtra("start_time", pickUpTimeTv.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.car_type_rl://车型车长
                if (Utils.checkAuth(mActivity)) {
                    startActivity(new Intent(mActivity, CarLengthActivity.class));
                }
                break;
            case R.id.cargo_type_rl://货物类型
                if (Utils.checkAuth(mActivity)) {
                    startActivity(new Intent(mActivity, CargoTypeActivity.class));
                }
                break;
            case R.id.transport_type_rl://运输方式
                if (Utils.checkAuth(mActivity)) {
                    startActivity(new Intent(mActivity, TransportTypeActivity.class));
                }
                break;
            case R.id.packing_type_rl://包装方式
                if (Utils.checkAuth(mActivity)) {
                    startActivity(new Intent(mActivity, PackingTypeActivity.class));
                }
                break;
            case R.id.handling_type_rl://装卸方式
                if (Utils.checkAuth(mActivity)) {
                    startActivity(new Intent(mActivity, HandlingTypeActivity.class));
                }
                break;
            case R.id.loading_taboo_rl://装卸禁忌
                if (Utils.checkAuth(mActivity)) {
                    startActivity(new Intent(mActivity, LoadingTabooActivity.class));
                }
                break;
            case R.id.btn://提交
                if (Utils.checkAuth(mActivity)) {
                    // Submits the order; the presenter pulls its values back through the
                    // IShipmentsView getters below, and success or failure returns via onSucceed
                    // or onFailMsg.
                    presenter.order_create();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // A blocking wait dialog is shown while the presenter works; highLoading dismisses it
        // through Utils.dissDiaLog.
        Utils.showWaitDialog(mActivity, "");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public int is_contract() {
        // The value is 1 only when the "yes" button is checked, and 0 when "no" is checked or
        // neither button is.
        return contractYesRb.isChecked() ? 1 : 0;
    }

    @Override
    public String driver_receive_time() {
        return driver_receive_time;
    }

    @Override
    public String driver_receive_end_time() {
        return driver_receive_end_time;
    }

    @Override
    public String discharge_cargo_time() {
        return discharge_cargo_time;
    }

    @Override
    public String discharge_cargo_end_time() {
        return discharge_cargo_end_time;
    }

    @Override
    public int logistics_company_id() {
        return logisticsId;
    }

    @Override
    public int logistics_receive_uid() {
        return receiverId;
    }

    @Override
    public String receive_cargo_address() {
        return receive_cargo_address;
    }

    @Override
    public String discharge_cargo_address() {
        return discharge_cargo_address;
    }

    @Override
    public int receive_company_id() {
        return companyId;
    }

    @Override
    public int receive_uid() {
        return companyReceiverId;
    }

    @Override
    public String car_length() {
        return carLength;
    }

    @Override
    public String car_type() {
        return carType;
    }

    @Override
    public String cargo_type() {
        return cargoType;
    }

    @Override
    public String transport_way() {
        return transportWay;
    }

    @Override
    public String packing_way() {
        return packingWay;
    }

    @Override
    public int amount() {
        // A blank field gives -1; otherwise the trimmed text goes through Integer.parseInt, so "
        // 12 " gives 12, while text that is not an integer, such as "2.5", makes it throw
        // NumberFormatException.
        return TextUtils.isEmpty(cargoNumEd.getText().toString().trim()) ? -1
                : Integer.parseInt(cargoNumEd.getText().toString().trim());
    }

    @Override
    public String weight() {
        // Returns the trimmed input, e.g. " 3.5 " becomes "3.5", and "" when the field is blank or
        // holds only spaces; volume and value follow the same rule.
        return TextUtils.isEmpty(cargoWeightEd.getText().toString().trim()) ? ""
                : cargoWeightEd.getText().toString().trim();
    }

    @Override
    public String volume() {
        return TextUtils.isEmpty(cargoVolumeEd.getText().toString().trim()) ? ""
                : cargoVolumeEd.getText().toString().trim();
    }

    @Override
    public String value() {
        return TextUtils.isEmpty(cargoPriceEd.getText().toString().trim()) ? ""
                : cargoPriceEd.getText().toString().trim();
    }

    @Override
    public String loading_way() {
        return loadingWay;
    }

    @Override
    public String loading_taboo() {
        return loadingTaboo;
    }

    @Override
    public String start_name() {
        return start_name;
    }

    @Override
    public String start_lng() {
        return start_lng;
    }

    @Override
    public String start_lat() {
        return start_lat;
    }

    @Override
    public String end_name() {
        return end_name;
    }

    @Override
    public String end_lng() {
        return end_lng;
    }

    @Override
    public String end_lat() {
        return end_lat;
    }

    @Override
    public int start_province() {
        return start_province;
    }

    @Override
    public int start_city() {
        return start_city;
    }

    @Override
    public int end_province() {
        return end_province;
    }

    @Override
    public int end_city() {
        return end_city;
    }

    @Override
    public void onSucceed() {
        // The form is reset before the next screen opens, so returning to this fragment shows an
        // empty form; the cached ShipDao data stays in place.
        clean();
        startActivity(new Intent(mActivity, WaitOrderActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed fragment stops receiving
        // events and is not held by EventBus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets ids to -1 and strings to "". The cached ShipDao data is not touched.
     */
    private void clean() {
        // Ids and regions go back to the -1 "not chosen" marker, and strings, labels and input
        // fields to "". Only the contract radio buttons keep their state.
        logisticsId = -1;
        logisticsName = "";
        logisticsTv.setText("");
        receiverId = -1;
        companyReceiverName = "";
        consigneeTv.setText("");
        companyReceiverId = -1;
        start_name = "";
        start_lng = "";
        start_lat = "";
        end_name = "";
        end_lng = "";
        end_lat = "";
        receive_cargo_address = "";
        discharge_cargo_address = "";
        start_province = -1;
        start_city = -1;
        end_province = -1;
        end_city = -1;
        carLength = "";
        carTypeTv.setText("");
        carType = "";
        cargoType = "";
        cargoTypeTv.setText("");
        transportWay = "";
        transportTypeTv.setText("");
        packingWay = "";
        packingTypeTv.setText("");
        driver_receive_time = "";
        driver_receive_end_time = "";
        discharge_cargo_time = "";
        discharge_cargo_end_time = "";
        pickUpTimeTv.setText("");
        unloadTimeTv.setText("");
        loadingWay = "";
        handlingTypeTv.setText("");
        loadingTaboo = "";
        loadingTabooTv.setText("");
        cargoNumEd.setText("");
        cargoVolumeEd.setText("");
        cargoWeightEd.setText("");
        cargoPriceEd.setText("");
        pickUpGoodTv.setText("");
        unLoadTv.setText("");
    }
}
