/*
 * Shows the details of one order for the order id passed in the launching intent, and lets the
 * user call drivers, copy the order number, sign for the order and open related screens. init
 * wires the driver list and asks the presenter for the details; onSucceed then stores the result
 * in detailBean and fills the views from it, so the click handlers that read detailBean depend on
 * that callback having run. The route, video and order bill buttons first record a target in type
 * and ask the presenter for a score check, and scoreResult later reads the same field to decide
 * which screen to open.
 */
package tom.chemabanguser.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.OrderListDetailAdapter;
import tom.chemabanguser.bean.OrderListDetailBean;
import tom.chemabanguser.interfaces.view.IOrderListDetailView;
import tom.chemabanguser.presenter.OrderListDetailPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

/**
 * 订单详情
 */

public class OrderListDetailActivity extends BaseActivity<OrderListDetailPresenter> implements IOrderListDetailView {

    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.start_name_tv)
    TextView startNameTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_name_tv)
    TextView endNameTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.volume_tv)
    TextView volumeTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.packing_type_tv)
    TextView packingTypeTv;
    @BindView(R.id.start_little_time_tv)
    TextView startLittleTimeTv;
    @BindView(R.id.start_little_end_time_tv)
    TextView startLittleEndTimeTv;
    @BindView(R.id.end_little_time_tv)
    TextView endLittleTimeTv;
    @BindView(R.id.end_little_end_time_tv)
    TextView endLittleEndTimeTv;
    @BindView(R.id.this_address_tv)
    TextView locationAddressTv;
    @BindView(R.id.this_time_tv)
    TextView locationTimeTv;
    @BindView(R.id.driver_name_tv)
    TextView driverNameTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.car_condition_msg_tv)
    TextView carConditionMsgTv;
    @BindView(R.id.sign_video_ll)
    LinearLayout signVideoLl;
    @BindView(R.id.confirm_sign_tv)
    TextView confirmSignTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private OrderListDetailAdapter mAdapter;
    private OrderListDetailBean detailBean;
    /**
     * Order id from the "id" intent extra, kept at 0 when the extra is absent, and handed out
     * through order_id().
     */
    private int id = 0;
    /**
     * Which guarded screen the last tapped button targets: 1 route, 2 video, 3 order bill, 0
     * before any such tap; it must be set before presenter.score() because getType() and
     * startActivity() read it.
     */
    private int type = 0;
    /**
     * Value of the "flag" intent extra, 0 when absent; only a value of 5 lets the sign button
     * appear in onSucceed.
     */
    private int flag = 0;

    /**
     * Starts empty so the adapter built in init has a list before any data arrives; onSucceed
     * replaces it with the driver list from the response.
     */
    private List<OrderListDetailBean.DriverBean> beans = new ArrayList<>();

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
    public void onSucceed(OrderListDetailBean bean) {
        this.detailBean = bean;
        // The adapter gets the bean's own driver list, so a position from an adapter click indexes
        // the same entries as detailBean.getDriver() in the call handler.
        beans = bean.getDriver();
        mAdapter.setNewData(beans);
        orderNumTv.setText(bean.getOrder_num());
        startNameTv.setText(bean.getStart_name());
        endNameTv.setText(bean.getEnd_name());
        // Timestamps arrive in seconds and are scaled to milliseconds; the long literal makes the
        // product long, so an int second count cannot overflow. These two lines keep only the date
        // part.
        startTimeTv.setText(TimeUtils.millis2String(bean.getDriver_receive_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
        endTimeTv.setText(TimeUtils.millis2String(bean.getDischarge_cargo_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
        distanceTv.setText(Utils.distanceFormat(bean.getDistance()));
        volumeTv.setText(bean.getVolume() + "立方米");
        weightTv.setText(bean.getWeight() + "吨");
        amountTv.setText(bean.getAmount() + "件");
        packingTypeTv.setText(bean.getPacking_way());
        locationAddressTv.setText(detailBean.getRoute_name());
        locationTimeTv.setText(TimeUtils.millis2String(detailBean.getRoute_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));

        // The sign video row keeps its layout visibility unless the state is above 8.
        if (detailBean.getState() > 8) {
            signVideoLl.setVisibility(View.VISIBLE);
        }

        // Only types 2 and 3 set a label; any other value leaves the text as the layout has it.
        switch (detailBean.getAbnormal_user_type()) {
            case 2:
                driverNameTv.setText("物流");
                break;
            case 3:
                driverNameTv.setText("司机");
                break;
        }

        // An abnormal id of 0 means no report, the same test that keeps the vehicle condition row
        // from opening a detail screen.
        carConditionMsgTv.setText(detailBean.getAbnormal_id() == 0 ? "暂无异常报告" : detailBean.getAbnormal_name());
        // Each of these formats a full date and time and keeps the part after the space, so a
        // value formatted as a date followed by 08:30 shows just 08:30.
        startLittleTimeTv.setText(TimeUtils.millis2String(detailBean.getDriver_receive_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        startLittleEndTimeTv.setText(TimeUtils.millis2String(detailBean.getDriver_receive_end_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        endLittleTimeTv.setText(TimeUtils.millis2String(detailBean.getDischarge_cargo_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);
        endLittleEndTimeTv.setText(TimeUtils.millis2String(detailBean.getDischarge_cargo_end_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")).split(" ")[1]);

        // The sign button needs all three: auth 2 from LoginHelper, flag 5 from the intent and
        // order state 9; otherwise it is INVISIBLE, which keeps its layout space.
        if (LoginHelper.getAuth() == 2 && flag == 5 && detailBean.getState() == 9) {
            confirmSignTv.setVisibility(View.VISIBLE);
        } else {
            confirmSignTv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void sign_succeed() {
        finish();
    }

    @Override
    protected OrderListDetailPresenter initPresenter() {
        presenter = new OrderListDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_order_list_detail;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", id);
            flag = getIntent().getIntExtra("flag", flag);
        }
        mAdapter = new OrderListDetailAdapter(beans, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        recycler.setNestedScrollingEnabled(false);


        // Tapping a child view in a driver row offers to dial that driver's phone number.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Below Android M the call permission is granted at install, so only M and later
                // check and request it at run time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        call(detailBean.getDriver().get(position).getTel());
                    } else {
                        // position is final so this callback, which runs after the user answers
                        // the permission prompt, still dials the driver that was tapped.
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                call(detailBean.getDriver().get(position).getTel());
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请允许拨打电话权限!");
                            }
                        }).request();
                    }
                } else {
                    call(detailBean.getDriver().get(position).getTel());
                }
            }
        });

        // Fetched once per launch; the views keep their layout defaults until onSucceed.
        presenter.order_list_detail();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
    }

    private void call(final String mobile) {
        // The number is shown as the dialog message and PhoneUtils dials it only when the
        // right-hand confirm button is pressed.
        Utils.showCommonDialog(this, "",mobile, "取消", "确认", new OnCommonDialogRightClick() {
            @Override
            @SuppressLint("MissingPermission")
            public void onClick() {
                // Lint is silenced because every path into call() checks or requests CALL_PHONE
                // first on M and later.
                PhoneUtils.call(mobile);
            }
        });
    }

    @OnClick({R.id.detail_ll, R.id.location_detail_ll, R.id.video_tv, R.id.confirm_sign_tv, R.id.abnormal_more_rl, R.id.copy_tv, R.id.vehicle_condition_rl, R.id.look_order_tv, R.id.sign_video_ll})
    public void onViewClicked(View view) {
        // Every branch that reads detailBean relies on onSucceed having stored it.
        switch (view.getId()) {
            case R.id.detail_ll:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("id", detailBean.getId());
                startActivity(intent);
                break;
            case R.id.location_detail_ll:
                type = 1;
                // Route, video and order bill screens are not opened directly: type records the
                // target and scoreResult opens it after the check.
                presenter.score();
                break;
            case R.id.video_tv:
                type = 2;
                presenter.score();
                break;
            case R.id.confirm_sign_tv:
                // Signing needs a confirmation first; sign_succeed closes this screen.
                Utils.showCommonDialog(OrderListDetailActivity.this, "提示", "是否确认签收?", "取消", "确认", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        presenter.order_receive();
                    }
                });
                break;
            case R.id.abnormal_more_rl:
                Intent intent1 = new Intent(this, AbnormalReportListActivity.class);
                intent1.putExtra("id", detailBean.getId());
                startActivity(intent1);
                break;
            case R.id.copy_tv:
                Utils.copy(this, detailBean.getOrder_num());
                break;
            case R.id.vehicle_condition_rl:
                // Opens the report only when one exists, matching the text set in onSucceed.
                if (detailBean.getAbnormal_id() != 0) {
                    Intent intent2 = new Intent(this, AbnormalReportDetailActivity.class);
                    intent2.putExtra("id", detailBean.getAbnormal_id());
                    startActivity(intent2);
                }
                break;
            case R.id.look_order_tv:
                type = 3;
                presenter.score();
                break;
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int order_id() {
        return id;
    }

    @Override
    public void scoreResult(final int code, String message) {
        // Code 1 opens the target chosen by type at once; any other code shows the message in a
        // dialog.
        if (code == 1) {
            startActivity();
        } else {
            Utils.showCommonDialog(OrderListDetailActivity.this, "提示", message, "取消", "确定", new OnCommonDialogRightClick() {
                @Override
                public void onClick() {
                    // On confirm, -22 opens SetMealActivity instead of the target and -23 opens
                    // the target anyway; any other code just closes the dialog. For example type 2
                    // with code -23 opens VideoActivity once the user confirms.
                    if (code == -22) {
                        startActivity(new Intent(OrderListDetailActivity.this, SetMealActivity.class));
                    } else if (code == -23) {
                        startActivity();
                    }
                }
            });
        }
    }

    /**
     * No-argument overload, separate from Activity.startActivity(Intent), that opens the screen
     * for type with the order id from detailBean; type 0 opens nothing.
     */
    private void startActivity() {
        if (type == 1) {
            Intent intent = new Intent(this, OnRouteActivity.class);
            intent.putExtra("id", detailBean.getId());
            startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("id", detailBean.getId());
            startActivity(intent);
        } else if (type == 3) {
            Intent intent = new Intent(this, LookOrderBillActivity.class);
            intent.putExtra("id", detailBean.getId());
            startActivity(intent);
        }
    }
}
