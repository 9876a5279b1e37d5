/*
 * Collects a company's registered address: province, city and a typed street address. Tapping the
 * province or city row opens ProvinceListActivity or CityListActivity, whose choices come back as
 * ProvinceEvent and CityEvent on the default EventBus and are stored and shown here. 保存 posts an
 * AddressEvent with all five values and finishes, but only when province, city and address are all
 * filled.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * 公司注册地址
 */
public class CompanyAddressActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.province_tv)
    TextView provinceTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.detailed_address_ed)
    EditText detailedAddressEd;

    private String provinceId;
    private String cityId;
    private String provinceName;
    private String cityName;
    @Override
    protected BasePresenter initPresenter() {
        // No presenter is needed, because every value arrives through EventBus events or the text
        // field rather than through requests.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_company_address;
    }

    @Override
    protected void init() {
        // Registers so that the two @Subscribe methods receive the choices made in the list
        // screens opened from here.
        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void onMainThreadEvent(EventClass.ProvinceEvent event) {
        provinceId = event.id;
        provinceName = event.name;
        provinceTv.setText(provinceName);
    }
    /**
     * Without a thread mode EventBus delivers on the posting thread; CityListActivity posts from a
     * click handler on the main thread, so the label update runs on the UI thread.
     */
    @Subscribe
    public void OnMainThreadEvent(EventClass.CityEvent event) {
        cityId = event.id;
        cityName = event.name;
        cityTv.setText(cityName);
    }

    @Override
    protected void initToorbar() {

        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();

        helper.showToolBarTitle("公司注册地址");
        helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // The address is trimmed, so a field holding only spaces counts as empty and
                // triggers 请完善信息.
                if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(detailedAddressEd.getText().toString().trim())){
                    EventBus.getDefault().post(new EventClass.AddressEvent(provinceName,provinceId,cityName,cityId,detailedAddressEd.getText().toString().trim()));
                    finish();
                }else {
                    ToastUtils.showLong("请完善信息");
                }
            }
        });
    }

    @OnClick({R.id.city_rl, R.id.province_rl})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.city_rl:
                // Clearing cityId first means 保存 is refused until a new CityEvent arrives, even if
                // the user backs out of the city list.
                cityId = "";
                // A province must be chosen first because CityListActivity loads its cities by the
                // "provinceId" extra.
                if (!TextUtils.isEmpty(provinceId)) {
                    startActivity(new Intent(this, CityListActivity.class).putExtra("provinceId", provinceId));
                } else {
                    ToastUtils.showLong("请先选择省份");
                }
                break;
            case R.id.province_rl:
                // A new province makes any city picked under the old one invalid, so the city id,
                // name and label are all cleared.
                provinceId = "";
                cityId = "";
                cityName = "";
                cityTv.setText("");
                startActivity(new Intent(this, ProvinceListActivity.class));
                break;

            default:
                break;
        }
    }
}
