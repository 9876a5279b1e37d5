/*
 * Shows one logistics company's detail page and lets the user phone its contacts or go on to pick
 * a receiver. `init` reads the company id and a flag from the launching intent, then asks the
 * presenter to load the detail. The presenter reports back through the view callbacks, and
 * `onSucceed` fills the header views and both lists. The stored detail is then used by the button
 * to open `LogisticsReceiverActivity` with the company id and name. Tapping a contact row checks
 * the call permission, shows a confirm dialog and only then dials.
 */
package tom.chemabanguser.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.LogisticsDetailMobileAdapter;
import tom.chemabanguser.adapter.LogisticsDetailRouteAdapter;
import tom.chemabanguser.bean.LogisticsDetailBean;
import tom.chemabanguser.interfaces.view.ILogisticsHomePageView;
import tom.chemabanguser.presenter.LogisticsHomePagePresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class LogisticsHomePageActivity extends BaseActivity<LogisticsHomePagePresenter> implements ILogisticsHomePageView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.poster_iv)
    ImageView posterIv;
    @BindView(R.id.logo_iv)
    CircleImageView logoIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.credit_value_tv)
    TextView creditValueTv;
    @BindView(R.id.complete_num_tv)
    TextView completeNumTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.introduction_tv)
    TextView introductionTv;
    @BindView(R.id.route_recycler)
    RecyclerView routeRecycler;
    @BindView(R.id.mobile_recycler)
    RecyclerView mobileRecycler;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Stays -1 when the intent has no "id" extra, and that value is what `getId` then hands the
     * presenter.
     */
    private int id = -1;
    /**
     * When the intent sets this true, `init` hides the receiver button, so the page becomes
     * view-only.
     */
    private boolean flag = false;
    /**
     * Null until the first successful load; the button handler returns early while it is null.
     */
    private LogisticsDetailBean detailBean;

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        // Called when loading finishes; it switches the state view from its loading or retry state
        // to the real content.
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        // A failed load leaves the state view on its retry screen, and the toast shows the
        // message.
        mStateView.showRetry();
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void onSucceed(final LogisticsDetailBean detailBean) {
        this.detailBean = detailBean;
        Glide.with(this).load(detailBean.getPoster()).into(posterIv);
        Glide.with(this).load(detailBean.getLogo()).into(logoIv);
        nameTv.setText(detailBean.getName());
        creditValueTv.setText("信用值" + detailBean.getCredit_value() + "分");
        completeNumTv.setText(String.valueOf(detailBean.getComplete_num()));
        addressTv.setText(detailBean.getAddress());
        // `TextUtils.isEmpty` is true for both null and "", so either case shows the fallback text
        // instead of a blank field.
        introductionTv.setText(TextUtils.isEmpty(detailBean.getIntroduction()) ? "暂无简介" : detailBean.getIntroduction());

        LogisticsDetailRouteAdapter routeAdapter = new LogisticsDetailRouteAdapter(detailBean.getRoute());
        routeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The 1dp decoration is the gap between rows.
        routeRecycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(1)));
        routeRecycler.setAdapter(routeAdapter);
        // With nested scrolling off, the list hands scroll gestures to any scrolling parent
        // instead of scrolling on its own.
        routeRecycler.setNestedScrollingEnabled(false);

        LogisticsDetailMobileAdapter mobileAdapter = new LogisticsDetailMobileAdapter(detailBean.getMobile());
        mobileRecycler.setLayoutManager(new LinearLayoutManager(this));
        mobileRecycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(1)));
        mobileRecycler.setAdapter(mobileAdapter);
        mobileRecycler.setNestedScrollingEnabled(false);
        // `position` indexes `detailBean.getMobile()`, the same list given to the adapter, so a
        // row's position maps straight to its contact.
        mobileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Runtime permissions exist only from API 23 (M). Below that, the permission is
                // granted at install and the call goes straight through.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        call(detailBean.getMobile().get(position).getMobile());
                    } else {
                        // The request is asynchronous. The dial happens later in `onGranted`,
                        // which is why `position` is final and captured.
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        call(detailBean.getMobile().get(position).getMobile());
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtils.showShort("请允许拨打电话的权限！");
                                    }
                                }).request();
                    }
                } else {
                    call(detailBean.getMobile().get(position).getMobile());
                }
            }
        });
    }


    /**
     * Dials only from the dialog's right-hand (confirm) button. Every caller in `onSucceed`
     * reaches this after the permission check, or on API levels below 23, which is what the lint
     * suppression relies on.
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

    @Override
    public int getId() {
        // Exposes the id read from the intent in `init` (-1 if absent) to the presenter.
        return id;
    }

    @Override
    protected LogisticsHomePagePresenter initPresenter() {
        // The presenter is stored in the base class field as well as returned.
        presenter = new LogisticsHomePagePresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void init() {
        // Registers this screen under a key. `LogisticsReceiverActivity` closes it with the same
        // key once a receiver is picked.
        App.addDestoryActivity(this, "物流主页");
        if (getIntent() != null) {
            // The current field values serve as defaults, so missing extras leave id at -1 and
            // flag at false.
            id = getIntent().getIntExtra("id", id);
            flag = getIntent().getBooleanExtra("flag", flag);
        }
        if (flag) btn.setVisibility(View.GONE);
        // Runs after the extras are read, so `getId` already returns the intent's id when the
        // presenter asks.
        presenter.logistics_company_detail();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("物流主页");
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The receivers open once the company's detail (its name) has come.
        if (detailBean == null) return;
        // The extras "id" and "name" are the keys `LogisticsReceiverActivity.init` reads back.
        Intent intent = new Intent(this, LogisticsReceiverActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", detailBean.getName());
        startActivity(intent);
    }
}
