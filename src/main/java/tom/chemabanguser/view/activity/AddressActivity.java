/*
 * Lets the user pick a province, then a city, then a map location, and posts the finished address.
 * Tapping a row sets `id` to the parent district of the list wanted ("0" for provinces, otherwise
 * a province id) and asks the presenter for districts, with `getId()` exposing `id` through the
 * view interface. The reply arrives in `onSuccess`, which opens a one-column picker; its selection
 * fills the province or city fields depending on `id`. The map location comes back from
 * `AddressMapActivity` as an EventBus `LocationEvent`, and Save posts a `CargoAddressEvent` and
 * closes. Registration in `init` is paired with unregistration in `onDestroy`.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.ProvinceBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IProvinceView;
import tom.chemabanguser.presenter.ProvincePresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class AddressActivity extends BaseActivity<ProvincePresenter> implements IProvinceView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.province_tv)
    TextView provinceTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    /**
     * "0" means the next list requested is provinces; any other value is the id of the province
     * whose cities are wanted.
     */
    private String id = "0";
    private OptionsPickerView pickerView;
    private List<ProvinceBean> beans = new ArrayList<>();
    /**
     * Zero means no province has been chosen yet, which the city row checks before requesting
     * cities.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private String provinceName;
    private String cityName;
    private LatLng latLng;
    private String addressName;
    /**
     * Read from the intent extra "flag" and passed unchanged into the posted event.
     */
    private boolean flag = false;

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
    public String getId() {
        return id;
    }

    @Override
    public void onSuccess(List<ProvinceBean> beans) {
        // Replaces the list so picker indices line up with the newest reply.
        this.beans = beans;
        initPickView();
    }

    private void initPickView() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            strings.add(beans.get(i).getName());
        }
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The branch is chosen by the `id` that produced this list: "0" means a province
                // was picked, so the city and map location that depended on the old province are
                // cleared.
                if (id.equals("0")) {
                    provinceId = beans.get(options1).getId();
                    provinceName = beans.get(options1).getName();
                    provinceTv.setText(beans.get(options1).getName());
                    cityName = "";
                    cityId = 0;
                    cityTv.setText("");
                    latLng = null;
                    detailAddressTv.setText("");
                } else {
                    // A new city only invalidates the map location.
                    cityId = beans.get(options1).getId();
                    cityName = beans.get(options1).getName();
                    cityTv.setText(beans.get(options1).getName());
                    latLng = null;
                    detailAddressTv.setText("");
                }
                // For example, picking a province with id 11 leaves `id` as "11".
                id = String.valueOf(beans.get(options1).getId());
            }
        }).build();
        pickerView.setPicker(strings);
        // An empty reply builds the picker but never shows it.
        if (beans.size() > 0) {
            pickerView.show();
        }
    }

    @Override
    protected ProvincePresenter initPresenter() {
        presenter = new ProvincePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            flag = getIntent().getBooleanExtra("flag", flag);
        }
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // A province and a map location are required; the city is optional.
                if (TextUtils.isEmpty(provinceName)) {
                    ToastUtils.showShort("请选择省份!");
                } else if (latLng == null) {
                    ToastUtils.showShort("请选择详细地址!");
                } else {
                    if (TextUtils.isEmpty(cityName)) {
                        // With no city picked, the province name is sent as the city name.
                        cityName = provinceName;
                    }
                    EventBus.getDefault().post(new EventClass.CargoAddressEvent(cityName, latLng, provinceId, cityId, addressName, flag));
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.province_rl, R.id.city_rl, R.id.detail_address_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.province_rl:
                // Resets to "0" so the presenter returns the top-level list even after an earlier
                // pick changed `id`.
                id = "0";
                presenter.get_district();
                break;
            case R.id.city_rl:
                // Cities are requested under the chosen province's id; "0" here means no province
                // yet.
                id = String.valueOf(provinceId);
                if (id.equals("0")) {
                    ToastUtils.showShort("请先选择省份");
                } else {
                    presenter.get_district();
                }
                break;
            case R.id.detail_address_rl:
                // The map screen is opened only once a city name exists, and it receives that name
                // as the "city" extra.
                if (!TextUtils.isEmpty(cityName)) {
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = provinceName;
                    }
                    Intent intent = new Intent(this, AddressMapActivity.class);
                    intent.putExtra("city", cityName);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请先选择省市!");
                }
                break;
        }
    }

    @Subscribe
    public void onMainThreaEvent(EventClass.LocationEvent event) {
        // Setting `latLng` is what lets Save pass its second check.
        latLng = event.latLng;
        addressName = event.address;
        detailAddressTv.setText(addressName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of location events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
