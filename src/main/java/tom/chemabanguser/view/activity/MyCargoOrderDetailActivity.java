/*
 * Shows one cargo order, fetched by the id from the "id" extra, and lets the user call the
 * contact, accept the order or refuse it. The presenter reads order_id() and answers with
 * order_detail. After accepting or refusing it calls onSucceed, which reopens MyCargoOrderActivity
 * on tab 2 for true or tab 3 for false. The accept and refuse bar is visible only while the order
 * state is 0.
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.MyCargoOrderDetailAdapter;
import tom.chemabanguser.bean.MyCargoOrderDetailBean;
import tom.chemabanguser.interfaces.view.IMyCargoOrderDetailView;
import tom.chemabanguser.presenter.MyCargoOrderDetailPresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

/**
 * 订单详情
 */
public class MyCargoOrderDetailActivity extends BaseActivity<MyCargoOrderDetailPresenter> implements IMyCargoOrderDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.logo_iv)
    CircleImageView logoIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.credit_value_tv)
    TextView creditValueTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;


    /**
     * The last loaded order. The phone handler reads its mobile number.
     */
    private MyCargoOrderDetailBean detailBean;
    /**
     * Stays 0 if the intent carries no "id" extra.
     */
    private int order_id;


    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "");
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
    public int order_id() {
        return order_id;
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
    public void order_detail(MyCargoOrderDetailBean detailBean) {
        this.detailBean = detailBean;
        orderNumTv.setText(detailBean.getOrder_num());
        Glide.with(this).load(detailBean.getHead()).into(logoIv);
        nameTv.setText(detailBean.getName());
        nickNameTv.setText(detailBean.getNickname());
        // Builds the label by wrapping the credit value in fixed Chinese text, for example 80
        // gives 信用值80分.
        creditValueTv.setText("信用值" + detailBean.getCredit_value() + "分");
        MyCargoOrderDetailAdapter mAdapter = new MyCargoOrderDetailAdapter(detailBean.getCargo());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        // Accept and refuse are offered only for state 0; any other state hides the bar.
        bottomLl.setVisibility(detailBean.getState() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSucceed(boolean flag) {
        // The existing list screen is finished before a new one starts, so only one copy is left
        // and it opens on the chosen tab. A flag of true maps to index 2 and false maps to index
        // 3.
        ActivityUtils.finishActivity(MyCargoOrderActivity.class);
        startActivity(new Intent(this, MyCargoOrderActivity.class).putExtra("index", flag == true ? 2 : 3));
        finish();
    }

    @Override
    protected MyCargoOrderDetailPresenter initPresenter() {
        presenter = new MyCargoOrderDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_my_cargo_order_detail;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            order_id = getIntent().getIntExtra("id", order_id);
        }
        presenter.order_detail();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
    }

    @OnClick({R.id.phone_iv, R.id.receive_tv, R.id.refuse_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_iv:
                // From API 23, CALL_PHONE is a runtime permission, so it is checked and requested
                // if missing. Below that level it is granted at install, so the call goes ahead
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 判断是否已经打开该权限
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        call(detailBean.getMobile());
                    } else {
                        // 如果没有打开,则申请该权限
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                call(detailBean.getMobile());
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请允许拨打电话权限!");
                            }
                        }).request();
                    }
                } else {
                    call(detailBean.getMobile());
                }
                break;
            case R.id.receive_tv:
                // Accepting only happens after the user confirms in the dialog; cancel does
                // nothing.
                Utils.showCommonDialog(this, "提示", "确认接单?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        presenter.order_receive();
                    }
                });
                break;
            case R.id.refuse_tv:
                Utils.showCommonDialog(this, "提示", "确认拒单?", "取消", "确定", new OnCommonDialogRightClick() {
                    @Override
                    public void onClick() {
                        presenter.order_refuse();
                    }
                });

                break;
        }
    }

    /**
     * Shows the number in a confirm dialog and dials only on the right-hand button. The lint
     * suppression is there because the permission check happens at the call sites, not here.
     */
    private void call(final String mobile) {
        Utils.showCommonDialog(this, "", mobile, "取消", "确认", new OnCommonDialogRightClick() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick() {
                PhoneUtils.call(mobile);
            }
        });
    }
}
