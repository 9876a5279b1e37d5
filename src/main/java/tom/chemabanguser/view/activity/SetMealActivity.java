/*
 * Shows a grid of packages with the user's point balance and pays for the chosen package with
 * Alipay or WeChat Pay. onResume asks the presenter for the package list, which comes back through
 * onSuccess and replaces the adapter data. Tapping a card records its id, which the presenter
 * reads through getId. The pay button calls the presenter for whichever method's checkbox is
 * ticked, and the presenter answers with alipay or wechatPay. Alipay reports back through the
 * handler; WeChat results arrive as an EventBus WechatPayEvent, and a WeChat success reloads the
 * list.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.SetMealAdapter;
import tom.chemabanguser.bean.AlipayBean;
import tom.chemabanguser.bean.SetMealBean;
import tom.chemabanguser.bean.WechatPayBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.ISetMealView;
import tom.chemabanguser.presenter.SetMealPresenter;
import tom.chemabanguser.util.PayResult;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.ScrollGridLayoutManager;
import tom.chemabanguser.weight.SpaceItemBottomDecoration;

public class SetMealActivity extends BaseActivity<SetMealPresenter> implements ISetMealView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.point_num_tv)
    TextView pointNumTv;
    @BindView(R.id.alipay_check)
    CheckBox alipayCheck;
    @BindView(R.id.wechat_check)
    CheckBox wechatCheck;
    /**
     * Id of the selected package, -1 until a card is tapped; the presenter reads it through getId
     * when building the order.
     */
    private int id = -1;
    private SetMealAdapter mAdapter;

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
        ToastUtils.showLong(message);
    }


    @Override
    public int getId() {
        return id;
    }

    /**
     * Same list object that the adapter displays, so the setCheck calls in the click listener show
     * up after notifyDataSetChanged.
     */
    private List<SetMealBean.ListBean> listBeans = new ArrayList<>();

    @Override
    public void onSuccess(SetMealBean beans) {
        // Reassigning here keeps the click listener's index lookups pointing at the list that
        // setNewData hands to the adapter.
        listBeans = beans.getList();
        mAdapter.setNewData(listBeans);
        // The balance is shown as the number followed by the unit character, e.g. 120 becomes
        // "120点".
        pointNumTv.setText(String.valueOf(beans.getScore_account()) + "点");
    }

    @Override
    public void alipay(AlipayBean alipayBean) {
        // payV2 blocks while the Alipay flow runs, so it runs on a new thread and posts its result
        // map as what = 1 to the handler, which then handles it on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SetMealActivity.this);
                // The second argument asks the Alipay SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(alipayBean.getParam(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

// 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void wechatPay(WechatPayBean wechatPayBean) {
        // Copies the server-signed fields into a PayReq; the timestamp becomes a String because
        // PayReq stores it as text. The payment result comes back later as a WechatPayEvent, not
        // as a return value.
        PayReq req = new PayReq();
        req.appId = wechatPayBean.getAppid();
        req.partnerId = wechatPayBean.getPartnerid();
        req.prepayId = wechatPayBean.getPrepayid();
        req.packageValue = wechatPayBean.getPackageX();
        req.nonceStr = wechatPayBean.getNoncestr();
        req.timeStamp = String.valueOf(wechatPayBean.getTimestamp());
        req.sign = wechatPayBean.getSign();
        App.mWxApi.sendReq(req);
    }

    @Override
    protected SetMealPresenter initPresenter() {
        presenter = new SetMealPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_set_meal;
    }

    @Override
    protected void init() {

        // Registers for WechatPayEvent; BaseActivity unregisters it on destroy.
        EventBus.getDefault().register(this);

        mAdapter = new SetMealAdapter(listBeans);
        // Three columns with scrolling turned off; the 15dp item spacing is converted to pixels
        // for the decoration.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 3);
        manager.setScrollEnable(false);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpaceItemBottomDecoration(SizeUtils.dp2px(15)));
        recycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single selection: every flag is cleared before the tapped card is marked, so at
                // most one card shows as checked and id always matches it.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).setCheck(false);
                }

                listBeans.get(position).setCheck(true);
                id = listBeans.get(position).getId();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list and balance reload each time the screen returns to the foreground, for example
        // after coming back from the order screen.
        presenter.package_list();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("套餐详情");
        helper.showToolBarRightText("订单", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {

                startActivity(new Intent(SetMealActivity.this, SetMealOrderActivity.class));

            }
        });
    }

    /**
     * Code 0 shows a toast and reloads the list so the new balance appears; -1 and -2 only show a
     * toast, and any other code is ignored.
     */
    @Subscribe
    public void onMainThreadEvent(EventClass.WechatPayEvent event) {
        switch (event.code) {
            case 0:
                ToastUtils.showLong("支付成功");
                presenter.package_list();
                break;
            case -1:
                ToastUtils.showLong("出现未知错误");
                break;
            case -2:
                ToastUtils.showLong("取消支付");
                break;
        }
    }

    /**
     * The two payment rows act as one radio choice; tapping a row ticks its box and clears the
     * other. If neither box is ticked, the pay button does nothing.
     */
    @OnClick({R.id.alipay_re, R.id.btn, R.id.wechat_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipay_re:
                alipayCheck.setChecked(true);
                wechatCheck.setChecked(false);
                break;
            case R.id.wechat_re:
                alipayCheck.setChecked(false);
                wechatCheck.setChecked(true);
                break;
            case R.id.btn:
                if (alipayCheck.isChecked()) {
                    presenter.ali_pay();
                } else if (wechatCheck.isChecked()) {
                    presenter.wechat_pay();
                }
                break;
        }
    }

    /**
     * Only handles what = 1, the Alipay result posted from the pay thread. On success the screen
     * stays open and the list is not reloaded; any other status shows a toast and then closes the
     * screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功!");
                    } else {
                        ToastUtils.showLong("支付失败");
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
