/*
 * Shows a company or client profile loaded by id and lets the user phone any of its listed
 * numbers. init reads the id and flag extras and picks one of two presenter calls;
 * ClientDetailPresenter reads the id through getId and returns data to client_detail, which fills
 * the header views and builds the phone list. Loading progress is shown through mStateView, and a
 * failure switches it to the retry state. Tapping a number passes through a CALL_PHONE permission
 * check on Android 6.0 and later and then a confirmation dialog before dialling, while the button
 * opens ReceiverActivity for the same id.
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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.ClientDetailMobileAdapter;
import tom.chemabanguser.bean.ClientDetailBean;
import tom.chemabanguser.interfaces.view.IClientDetailView;
import tom.chemabanguser.presenter.ClientDetailPresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class ClientHomePageActivity extends BaseActivity<ClientDetailPresenter> implements IClientDetailView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.mobile_recycler)
    RecyclerView mobileRecycler;
    @BindView(R.id.poster_iv)
    ImageView posterIv;
    @BindView(R.id.btn)
    Button btn;

    /**
     * -1 is kept when the intent has no "id" extra.
     */
    private int id = -1;
    /**
     * true when opened from ClientActivity's client list; false selects the receiving-company view
     * with the button shown.
     */
    private boolean flag = false;

    @Override
    public void showLoading() {
        mStateView.showLoading();
    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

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
    public void client_detail(ClientDetailBean detailBean) {
        Glide.with(this).load(detailBean.getPoster()).into(posterIv);
        Glide.with(this).load(detailBean.getLogo()).into(logoIv);
        nameTv.setText(detailBean.getName());
        // Renders as 信用值, the number, then 分; a value of 90 shows 信用值90分.
        creditValueTv.setText("信用值" + detailBean.getCredit_value() + "分");
        completeNumTv.setText(String.valueOf(detailBean.getComplete_num()));
        addressTv.setText(detailBean.getAddress());
        // A null or empty introduction shows 暂无简介 instead of a blank field.
        introductionTv.setText(TextUtils.isEmpty(detailBean.getIntroduction()) ? "暂无简介" : detailBean.getIntroduction());

        ClientDetailMobileAdapter mobileAdapter = new ClientDetailMobileAdapter(detailBean.getMobile());
        mobileRecycler.setLayoutManager(new LinearLayoutManager(ClientHomePageActivity.this));
        mobileRecycler.addItemDecoration(new SimplePaddingDecoration(this));
        mobileRecycler.setAdapter(mobileAdapter);
        // Turns off the list's own nested scrolling so it scrolls together with the surrounding
        // page.
        mobileRecycler.setNestedScrollingEnabled(false);
        mobileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Runtime permission requests exist only from API 23 (M); below that CALL_PHONE is
                // granted at install time, so the number is called directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        call(detailBean.getMobile().get(position).getMobile());
                    } else {
                        // Asks for CALL_PHONE; dialling continues only in onGranted, while a
                        // refusal shows a toast and does nothing else.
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
                                })
                                .request();
                    }
                } else {
                    call(detailBean.getMobile().get(position).getMobile());
                }


            }
        });
    }


    /**
     * Shows the number in a dialog with 取消 and 确认, and only 确认 starts the call. Every caller
     * checks or requests CALL_PHONE before this point, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    private void call(String mobile) {

        Utils.showCommonDialog(this, "", mobile, "取消", "确认", new OnCommonDialogRightClick() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick() {
                PhoneUtils.call(mobile);
            }
        });

    }

    @Override
    protected ClientDetailPresenter initPresenter() {
        presenter = new ClientDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_client_detail;
    }

    @Override
    protected void init() {

        // Registers this activity with App under the name 公司主页.
        App.addDestoryActivity(this, "公司主页");
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", id);
            flag = getIntent().getBooleanExtra("flag", flag);
        }
        // flag true hides the button and loads client details; otherwise the receiving-company
        // details load and the button stays visible.
        if (flag) {
            btn.setVisibility(View.GONE);
            presenter.client_detail();
        } else {
            presenter.receiving_company_detail();
        }
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("客户主页");
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {

        Intent intent = new Intent(this, ReceiverActivity.class);
        // Passes the same id this screen was opened with, so -1 goes through if none was given.
        intent.putExtra("id", this.id);
        startActivity(intent);
    }
}
