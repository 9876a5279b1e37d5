/*
 * Order statistics by district for a date range are shown as a pie chart and a list. The range is
 * kept in startTime and endTime, and the presenter reads it through startTime() and endTime()
 * whenever district_count runs. There are three ways to set the range: initTime sets the last 30
 * days at startup, the popup's 30-day entry sets it again, and an OrderBillSelectTimeEvent with
 * flag 1 brings a custom range. Each response reaches getData, which rebuilds both the pie and the
 * list from the new bean. Loading states go through the showState callbacks, not showLoading or
 * highLoading.
 */
package tom.chemabanguser.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.StatisticsAdapter;
import tom.chemabanguser.bean.DistrictCountBean;
import tom.chemabanguser.bean.Pie;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IDistrictCountView;
import tom.chemabanguser.presenter.DistrictCountPresenter;
import tom.chemabanguser.util.DateUtil;
import tom.chemabanguser.view.activity.OrderBillSelectTimeActivity;
import tom.chemabanguser.weight.PieView;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class DistrictCountFragment extends BaseFragment<DistrictCountPresenter> implements IDistrictCountView {

    @BindView(R.id.pie_view)
    PieView pieView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.time_tv_1)
    TextView timeTv1;
    @BindView(R.id.time_tv_2)
    TextView timeTv2;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;

    /**
     * The latest response. Both initPie and initAdapter read it, so getData stores it before
     * calling them.
     */
    private DistrictCountBean bean;
    private ArrayList<Pie> pieArrayList = new ArrayList<>();
    private TextView thirtyTv, zdyTv;
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * These hold the values sent to the presenter. After a custom pick they are strings of
     * seconds, which the event handler parses.
     */
    private String startTime, endTime;
    private StatisticsAdapter mAdapter;
    private ArrayList<Pie> statisticsList = new ArrayList<>();

    /**
     * Choosing the custom entry only closes the popup and changes the label; a custom range
     * arrives later through the event handler. The 30-day entry resets the range and reloads.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.zdy_tv:
                    popupWindow.dismiss();
                    timeTv2.setText("自定义");
                    break;
                case R.id.thirty_tv:
                    popupWindow.dismiss();
                    timeTv2.setText("近30日");
                    initTime();
                    presenter.district_count(false);
                    break;
            }
        }
    };

    /**
     * Left empty because this view reports loading through showStateLoading and showStateContent.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {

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
    public String startTime() {
        return startTime;
    }

    @Override
    public String endTime() {
        return endTime;
    }

    @Override
    public void getData(DistrictCountBean bean) {
        this.bean = bean;
        initPie();
        initAdapter();
    }

    private void initPie() {
        int[] color = new int[]{getResources().getColor(R.color.pie_1), getResources().getColor(R.color.pie_2),
                getResources().getColor(R.color.pie_3), getResources().getColor(R.color.pie_4)};
        pieArrayList.clear();
        // The pie is drawn only for one to four slices, which matches the four colours available.
        // Zero slices or more than four, for example five districts, show the null_ll placeholder
        // instead.
        if (bean.getPie().size() > 4 || bean.getPie().size() <= 0) {
            nullLl.setVisibility(View.VISIBLE);
        } else {
            // The cleared list is passed to the presenter, and the list it returns becomes the
            // data handed to the pie view.
            pieArrayList = presenter.getPieData(bean, pieArrayList, color);
            pieView.SetPie(pieArrayList);
            nullLl.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every response, so each reload builds a new adapter; the padding decoration is added
     * to the recycler once.
     */
    private void initAdapter() {
        int[] color = new int[]{getResources().getColor(R.color.pie_1), getResources().getColor(R.color.pie_2),
                getResources().getColor(R.color.pie_3), getResources().getColor(R.color.pie_4)};
        statisticsList.clear();
        // The list is filled only when there are orders. Otherwise the new adapter gets the
        // cleared list and shows the empty view.
        if (bean.getOrder().size() > 0) {
            statisticsList = presenter.getAdapterList(bean, statisticsList, color);
        }
        mAdapter = new StatisticsAdapter(statisticsList);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        if (recycler.getItemDecorationCount() == 0) recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        // A layout id passed to setEmptyView is inflated against the bound RecyclerView, so
        // binding has to happen first.
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_district;
    }

    @Override
    protected DistrictCountPresenter initPresenter() {
        presenter = new DistrictCountPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // Registering is needed to receive the custom-range events. The range is set before the
        // first district_count call so the presenter reads real values, not null.
        EventBus.getDefault().register(this);
        initPopupWindow();
        initTime();
        presenter.district_count(true);
    }

    private void initTime() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The date is formatted to yyyy-MM-dd and parsed back, so the time of day is dropped and
        // the value marks the start of today.
        endTime = String.valueOf(DateUtil.getStringToDate(df.format(date), "yyyy-MM-dd"));

        Calendar theCa = Calendar.getInstance();
        theCa.setTime(date);
        // Steps back 30 days from today. The label then shows the start and end days joined by a
        // wave dash.
        theCa.add(theCa.DATE, -30);
        Date start = theCa.getTime();
        startTime = String.valueOf(DateUtil.getStringToDate(df.format(start), "yyyy-MM-dd"));
        timeTv1.setText(df.format(start) + "～" + df.format(date));
    }

    private void initPopupWindow() {
        popupView = LayoutInflater.from(mActivity).inflate(R.layout.item_popuwindow, null);
        thirtyTv = popupView.findViewById(R.id.thirty_tv);
        zdyTv = popupView.findViewById(R.id.zdy_tv);
        thirtyTv.setOnClickListener(onClickListener);
        zdyTv.setOnClickListener(onClickListener);
        // The popup is 96 dp wide and as tall as its content. Being focusable and touchable
        // outside lets a tap elsewhere close it.
        popupWindow = new PopupWindow(popupView, SizeUtils.dp2px(96), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopuWindowAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 点击外部popueWindow消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.OrderBillSelectTimeEvent event) {
        // Only flag 1 is handled, which matches the flag sent when time_tv_1 opens the picker. The
        // event's times are seconds: for example "86400" times 1000L gives 86,400,000 ms for
        // millis2String. The long multiplier keeps the product from overflowing an int.
        if (event.flag == 1) {
            startTime = event.startTime;
            endTime = event.endTime;
            timeTv2.setText("自定义");
            timeTv1.setText(TimeUtils.millis2String(Integer.parseInt(startTime) * 1000L, new SimpleDateFormat("yyyy-MM-dd"))
                    + "～" + TimeUtils.millis2String(Integer.parseInt(endTime) * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
            presenter.district_count(false);
        }
    }

    @OnClick({R.id.time_tv_1, R.id.time_tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tv_1://选择时间
                startActivity(new Intent(mActivity, OrderBillSelectTimeActivity.class).putExtra("flag", 1));
                break;
            case R.id.time_tv_2:
                // The range menu drops down anchored below the range label.
                popupWindow.showAsDropDown(timeTv2);
                break;
        }
    }
}
