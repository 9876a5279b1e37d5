/*
 * Shows one order's details before signing. init reads an int id from the launching Intent and
 * asks the presenter for the detail, and the presenter answers through the
 * IWaitContractOrderDetailView callbacks, where onSucceed fills the route, cargo, driver and time
 * views and keeps the bean. The state view moves between loading, content and retry through
 * showStateLoading, highLoading and onFailMsg. Clicks then work off the stored bean: copying the
 * order number, calling the driver after a permission check and a confirm dialog, or opening
 * OrderDetailActivity for the same order.
 */
package tom.chemabanguser.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.WaitContractOrderDetailBean;
import tom.chemabanguser.interfaces.view.IWaitContractOrderDetailView;
import tom.chemabanguser.presenter.WaitContractOrderDetailPresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class WaitContractOrderDetailActivity extends BaseActivity<WaitContractOrderDetailPresenter> implements IWaitContractOrderDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    // 基本信息
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.start_name_tv)
    TextView startNameTv;
    @BindView(R.id.end_name_tv)
    TextView endNameTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    // 货物信息
    @BindView(R.id.volume_tv)
    TextView volumeTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.packing_type_tv)
    TextView packingTypeTv;
    // 司机信息
    @BindView(R.id.icon_iv)
    CircleImageView iconIv;
    @BindView(R.id.plate_num_tv)
    TextView plateNumTv;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.car_length_tv)
    TextView carLengthTv;
    @BindView(R.id.car_type_tv)
    TextView carTypeTv;
    // 时间
    @BindView(R.id.start_little_time_tv)
    TextView startLittleTimeTv;
    @BindView(R.id.start_little_end_time_tv)
    TextView startLittleEndTimeTv;
    @BindView(R.id.end_little_time_tv)
    TextView endLittleTimeTv;
    @BindView(R.id.end_little_end_time_tv)
    TextView endLittleEndTimeTv;
    /**
     * Order id from the Intent extra "id"; stays 0 when the extra is absent, and getId hands it
     * out.
     */
    private int id = 0;
    /**
     * Set only in onSucceed, while every click handler reads it, so those handlers expect a detail
     * to have arrived first.
     */
    private WaitContractOrderDetailBean orderDetailBean;

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    /**
     * On failure the message is toasted and the retry view replaces the content.
     */
    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        mStateView.showRetry();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void onSucceed(WaitContractOrderDetailBean bean) {
        orderDetailBean = bean;
        orderNumTv.setText(bean.getOrder_num());
        startNameTv.setText(bean.getStart_name());
        endNameTv.setText(bean.getEnd_name());
        // Bean times are multiplied by 1000L to get epoch milliseconds; the long literal keeps the
        // product in long arithmetic, since 1,600,000,000 seconds times 1000 is far past
        // Integer.MAX_VALUE. Only the yyyy-MM-dd date part is shown here.
        startTimeTv.setText(TimeUtils.millis2String(bean.getDriver_receive_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
        endTimeTv.setText(TimeUtils.millis2String(bean.getDischarge_cargo_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
        distanceTv.setText(Utils.distanceFormat(bean.getDistance()));

        volumeTv.setText(bean.getVolume() + "立方米");
        weightTv.setText(bean.getWeight() + "吨");
        amountTv.setText(bean.getAmount() + "件");
        packingTypeTv.setText(bean.getPacking_way());

        // The driver section reads the nested driver object; Glide loads the head image into the
        // round icon.
        Glide.with(this).load(bean.getDriver().getHead()).into(iconIv);
        plateNumTv.setText(bean.getDriver().getPlate_number());
        nickNameTv.setText(bean.getDriver().getNickname());
        carLengthTv.setText("车长" + bean.getDriver().getCar_length() + "米");
        carTypeTv.setText("车型" + bean.getDriver().getCar_type());

        // Formats with date and time, then splits on the single space and keeps index 1, so these
        // four views show only the HH:mm time of day for the start and end windows.
        startLittleTimeTv.setText(TimeUtils.millis2String(bean.getDriver_receive_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        startLittleEndTimeTv.setText(TimeUtils.millis2String(bean.getDriver_receive_end_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        endLittleTimeTv.setText(TimeUtils.millis2String(bean.getDischarge_cargo_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        endLittleEndTimeTv.setText(TimeUtils.millis2String(bean.getDischarge_cargo_end_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
    }

    @Override
    protected WaitContractOrderDetailPresenter initPresenter() {
        presenter = new WaitContractOrderDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_wait_contract_order_detail;
    }

    @Override
    protected void init() {
        // getIntExtra falls back to the current id, 0, when the extra is missing.
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", id);
        }
        // Called after id is read, so getId already returns the Intent's value by the time the
        // presenter runs.
        presenter.order_detail();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
    }

    @OnClick({R.id.copy_tv, R.id.mobile_iv, R.id.sign_tv, R.id.detail_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_tv:
                Utils.copy(this, orderDetailBean.getOrder_num());
                break;
            case R.id.mobile_iv:
                // Runtime permission applies only from API 23 (M); below that CALL_PHONE is
                // granted at install, so the call goes straight to the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        call(orderDetailBean.getDriver().getTel());
                    } else {
                        // If not yet granted, requests CALL_PHONE; on grant the same call path
                        // runs, on denial a toast asks the user to allow phone calls.
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                call(orderDetailBean.getDriver().getTel());
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请允许拨打电话权限!");
                            }
                        }).request();
                    }
                } else {
                    call(orderDetailBean.getDriver().getTel());
                }

                break;
            case R.id.detail_ll:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                // Passes the id held in the loaded bean, not the Intent id, to the full order
                // detail screen.
                intent.putExtra("id", orderDetailBean.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a dialog with the number as its message and 取消/确认 buttons; only the right button
     * dials. MissingPermission is suppressed because each caller either checks CALL_PHONE first or
     * runs below API 23.
     */
    private void call(final String mobile) {
        Utils.showCommonDialog(this, "", mobile, "取消", "确认", new OnCommonDialogRightClick() {
            @Override
            @SuppressLint("MissingPermission")
            public void onClick() {
                PhoneUtils.call(mobile);
            }
        });
    }
}
