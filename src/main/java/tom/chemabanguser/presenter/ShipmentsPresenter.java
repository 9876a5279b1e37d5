/*
 * Collects a new shipment order from the view, checks required fields in a fixed order, and
 * submits them as a string map. After a successful response it stores a copy of the route and
 * cargo choices locally through ShipDao. Ids and the amount use -1 to mean "not chosen", and text
 * fields use empty or null. Only the first missing field is reported. saveShipDao reads the view
 * again rather than the map, so the view must still hold the submitted values when the response
 * returns.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import tom.chemabanguser.bean.ShipmentsBean;
import tom.chemabanguser.db.ShipDao;
import tom.chemabanguser.interfaces.model.IShipmentsModel;
import tom.chemabanguser.interfaces.view.IShipmentsView;
import tom.chemabanguser.model.ShipmentsModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class ShipmentsPresenter extends BasePresenter<IShipmentsView> {

    /**
     * Supplies the order_create request; created once per presenter.
     */
    private IShipmentsModel model;
    /**
     * Reused across calls. Every submission puts the same full set of keys, so each value left
     * from an earlier order is overwritten before sending.
     */
    private Map<String, String> map;

    public ShipmentsPresenter(IShipmentsView view) {
        super(view);
        model = new ShipmentsModel();
        map = new HashMap<>();
    }

    public void order_create() {
        // Checks run top to bottom and stop at the first failure, so the user fixes one field at a
        // time.
        if (view.logistics_company_id() == -1) {
            view.onFailMsg("请选择物流公司!");
        } else if (view.logistics_receive_uid() == -1) {
            view.onFailMsg("请选择物流公司!");
        } else if (TextUtils.isEmpty(view.receive_cargo_address())) {
            view.onFailMsg("请选择提货地点!");
        } else if (TextUtils.isEmpty(view.discharge_cargo_address())) {
            view.onFailMsg("请选择卸货地点!");
        } else if (view.receive_company_id() == -1) {
            view.onFailMsg("请选择收货人!");
        } else if (view.receive_uid() == -1) {
            view.onFailMsg("请选择收货人!");
        } else if (TextUtils.isEmpty(view.car_length())) {
            view.onFailMsg("请选择最长车型!");
        } else if (TextUtils.isEmpty(view.car_type())) {
            view.onFailMsg("请选择最长车型!");
        } else if (TextUtils.isEmpty(view.cargo_type())) {
            view.onFailMsg("请选择货物类型!");
        } else if (TextUtils.isEmpty(view.transport_way())) {
            view.onFailMsg("请选择运输方式!");
        } else if (TextUtils.isEmpty(view.packing_way())) {
            view.onFailMsg("请选择包装方式!");
        } else if (view.amount() == -1) {
            view.onFailMsg("请输入货物件数!");
        } else if (TextUtils.isEmpty(view.weight())) {
            view.onFailMsg("请输入货物总重量!");
        } else if (TextUtils.isEmpty(view.volume())) {
            view.onFailMsg("请输入货物总体积!");
        } else if (TextUtils.isEmpty(view.value())) {
            view.onFailMsg("请输入货物价值!");
        } else if (TextUtils.isEmpty(view.driver_receive_time())) {
            view.onFailMsg("请选择提货时间!");
        } else if (TextUtils.isEmpty(view.discharge_cargo_time())) {
            view.onFailMsg("请选择卸货时间!");
        } else if (TextUtils.isEmpty(view.loading_way())) {
            view.onFailMsg("请选择装卸方式!");
        } else if (TextUtils.isEmpty(view.loading_taboo())) {
            view.onFailMsg("请选择装运禁忌!");
        } else {

            // End times, names, coordinates and province or city values are not validated above
            // and are sent as the view returns them. Numeric values become strings with
            // String.valueOf; for example, company id 12 becomes "12".
            map.put("is_contract", String.valueOf(view.is_contract()));
            map.put("driver_receive_time", view.driver_receive_time());
            map.put("driver_receive_end_time", view.driver_receive_end_time());
            map.put("discharge_cargo_time", view.discharge_cargo_time());
            map.put("discharge_cargo_end_time", view.discharge_cargo_end_time());
            map.put("logistics_company_id", String.valueOf(view.logistics_company_id()));
            map.put("logistics_receive_uid", String.valueOf(view.logistics_receive_uid()));
            map.put("receive_cargo_address", view.receive_cargo_address());
            map.put("discharge_cargo_address", view.discharge_cargo_address());
            map.put("receive_company_id", String.valueOf(view.receive_company_id()));
            map.put("receive_uid", String.valueOf(view.receive_uid()));
            map.put("car_length", view.car_length());
            map.put("car_type", view.car_type());
            map.put("cargo_type", view.cargo_type());
            map.put("transport_way", view.transport_way());
            map.put("packing_way", view.packing_way());
            map.put("amount", String.valueOf(view.amount()));
            map.put("weight", view.weight());
            map.put("volume", view.volume());
            map.put("value", view.value());
            map.put("loading_way", view.loading_way());
            map.put("loading_taboo", view.loading_taboo());
            map.put("start_name", view.start_name());
            map.put("start_lng", view.start_lng());
            map.put("start_lat", view.start_lat());
            map.put("end_name", view.end_name());
            map.put("end_lng", view.end_lng());
            map.put("end_lat", view.end_lat());
            map.put("start_province", String.valueOf(view.start_province()));
            map.put("start_city", String.valueOf(view.start_city()));
            map.put("end_province", String.valueOf(view.end_province()));
            map.put("end_city", String.valueOf(view.end_city()));
            model.order_create(map, new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    // The server's message is shown through the view's message method. The order
                    // is then saved locally, and only after that is the view told the submission
                    // succeeded.
                    view.onFailMsg(message);
                    saveShipDao();
                    view.onSucceed();

                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    // Transport-level failure: shows the handled error text and hides loading.
                    view.onFailMsg(e.message);
                    view.highLoading();
                }

                @Override
                public void OnCompleted() {
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    // Server-reported failure: shows the server text and hides loading.
                    view.onFailMsg(message);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    // Loading appears as soon as the request subscribes; the subscription goes to
                    // the inherited register.
                    register(d);
                    view.showLoading();
                }
            });
        }
    }

    /**
     * Builds a ShipmentsBean from the current view values plus the logged-in mobile number and
     * inserts it with ShipDao. It does no validation of its own. The contract flag and the pickup
     * and discharge times are not stored.
     */
    public void saveShipDao() {
        ShipmentsBean shipmentsBean = new ShipmentsBean();
        shipmentsBean.setLogisticsId(view.logistics_company_id());
        shipmentsBean.setReceiverId(view.logistics_receive_uid());
        shipmentsBean.setReceive_cargo_address(view.receive_cargo_address());
        shipmentsBean.setStart_name(view.start_name());
        shipmentsBean.setStart_lat(view.start_lat());
        shipmentsBean.setStart_lng(view.start_lng());
        shipmentsBean.setStart_province(view.start_province());
        shipmentsBean.setStart_city(view.start_city());
        shipmentsBean.setDischarge_cargo_address(view.discharge_cargo_address());
        shipmentsBean.setEnd_name(view.end_name());
        shipmentsBean.setEnd_lat(view.end_lat());
        shipmentsBean.setEnd_lng(view.end_lng());
        shipmentsBean.setEnd_province(view.end_province());
        shipmentsBean.setEnd_city(view.end_city());
        shipmentsBean.setCompanyId(view.receive_company_id());
        shipmentsBean.setCompanyReceiverId(view.receive_uid());
        shipmentsBean.setCarLength(view.car_length());
        shipmentsBean.setCarType(view.car_type());
        shipmentsBean.setCargoType(view.cargo_type());
        shipmentsBean.setTransportWay(view.transport_way());
        shipmentsBean.setPackingWay(view.packing_way());
        shipmentsBean.setAmount(view.amount());
        shipmentsBean.setWeight(view.weight());
        shipmentsBean.setVolume(view.volume());
        shipmentsBean.setValue(view.value());
        shipmentsBean.setLoadingWay(view.loading_way());
        shipmentsBean.setLoadingTaboo(view.loading_taboo());
        // Stores the logged-in mobile number from LoginHelper with each saved shipment.
        shipmentsBean.setPhoneNum(LoginHelper.getMobile());
        ShipDao.insertShip(shipmentsBean);
    }
}
