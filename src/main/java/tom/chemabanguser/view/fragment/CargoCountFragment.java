/*
 * Displays the pie and sell data of a CargoCountBean for a chosen time range, as a pie chart above
 * a list. initView sets a default range of the last 30 days, builds the range popup and asks
 * CargoCountPresenter to load. The presenter reads the range through startTime() and endTime() and
 * passes the result to getData, which refreshes the pie first and then the list. The "近30日" popup
 * entry resets the range and reloads. A custom range comes back from OrderBillSelectTimeActivity
 * as an EventBus event with flag 2.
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
import tom.chemabanguser.bean.CargoCountBean;
import tom.chemabanguser.bean.Pie;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.ICargoCountView;
import tom.chemabanguser.presenter.CargoCountPresenter;
import tom.chemabanguser.util.DateUtil;
import tom.chemabanguser.view.activity.OrderBillSelectTimeActivity;
import tom.chemabanguser.weight.PieView;
import tom.chemabanguser.weight.SimplePaddingDecoration;

/**
 * 基础管理 原料销量统计Fragment
 */
public class CargoCountFragment extends BaseFragment<CargoCountPresenter> implements ICargoCountView{
    /**
     * Holds the last delivered result; getData sets it before initPie and initAdapter read from
     * it.
     */
    private CargoCountBean bean;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.pie_view)
    PieView pieView;
    @BindView(R.id.null_ll)
    LinearLayout nullLl;
    @BindView(R.id.time_tv_1)
    TextView timeTv1;
    @BindView(R.id.time_tv_2)
    TextView timeTv2;

    private StatisticsAdapter mAdapter;
    /**
     * Replaced by the list presenter.getPieData returns, then passed to pieView.
     */
    private ArrayList<Pie> pieArrayList = new ArrayList<Pie>();
    private ArrayList<Pie> statisticsList = new ArrayList<Pie>();

    private String startTime;//开始时间
    private String endTime;//结束时间

    private PopupWindow popupWindow;
    private View popupView;
    private TextView thirtyTv;
    private TextView zdyTv;

    /**
     * Only the thirty_tv entry recomputes the range and reloads; zdy_tv only changes the label
     * text and closes the popup.
     */
    private View.OnClickListener onClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.thirty_tv://近30日
                    popupWindow.dismiss();
                    timeTv2.setText("近30日");
                    initTime();
                    presenter.cargo_count(false);
                    break;
                case R.id.zdy_tv://自定义
                    popupWindow.dismiss();
                    timeTv2.setText("自定义");
                    break;
            }
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {

    }

    @Override
    public void onFailMsg(String msg) {
        ToastUtils.showShort(msg);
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

    /**
     * Called by the presenter with each loaded result; the pie and the list are always rebuilt
     * together from the same bean.
     */
    @Override
    public void getData(CargoCountBean bean) {
        this.bean = bean;
        initPie();
        initAdapter();
    }

    //处理饼图
    private void initPie(){
        int colors[] = new int[]{getResources().getColor(R.color.pie_1),getResources().getColor(R.color.pie_2),getResources().getColor(R.color.pie_3),getResources().getColor(R.color.pie_4)};
        pieArrayList.clear();
        // The pie is drawn only for 1 to 4 entries, one per colour above; an empty list or 6
        // entries, for example, leaves pieView as it was and makes null_ll visible.
        if(bean.getPie().size()<=4 && bean.getPie().size()>0) {
            pieArrayList = presenter.getPieData(bean, pieArrayList, colors);
            pieView.SetPie(pieArrayList);
            nullLl.setVisibility(View.GONE);
        }else{
            nullLl.setVisibility(View.VISIBLE);
        }
    }

    //处理adapter数据
    private void initAdapter(){
        int colors[] = new int[]{getResources().getColor(R.color.pie_1),getResources().getColor(R.color.pie_2),getResources().getColor(R.color.pie_3),getResources().getColor(R.color.pie_4)};
        statisticsList.clear();
        // The list is filled from the sell data; when that is empty the cleared list is used and
        // the adapter shows empty_view.
        if(bean.getSell().size()>0){
            statisticsList= presenter.getAdapterList(bean,statisticsList,colors);
        }
        // A fresh adapter per result replaces the old one rather than updating it.
        mAdapter = new StatisticsAdapter(statisticsList);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // Checked so repeated reloads do not keep adding padding decorations to the same
        // RecyclerView.
        if (recycler.getItemDecorationCount() == 0) recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_district;
    }

    @Override
    protected CargoCountPresenter initPresenter() {
        presenter = new CargoCountPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // Registration must happen before the picker can post a range, or the custom range would
        // never arrive.
        EventBus.getDefault().register(this);
        initTime();
        initPopupWindow();
        // Unlike the abnormal-count screen, the first load here already passes false.
        presenter.cargo_count(false);
    }

    //初始化时间
    private void initTime(){
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        // The current moment is cut to its yyyy-MM-dd day before DateUtil converts it, so the
        // bound does not carry the current time of day.
        endTime = String.valueOf(DateUtil.getStringToDate(df.format(date), "yyyy-MM-dd"));

        Calendar theCa = Calendar.getInstance();
        theCa.setTime(date);
        // Calendar arithmetic gives exactly 30 days back across month ends; the same day strings
        // also feed the label.
        theCa.add(theCa.DATE, -30);
        Date start = theCa.getTime();
        startTime = String.valueOf(DateUtil.getStringToDate(df.format(start), "yyyy-MM-dd"));
        timeTv1.setText(df.format(start)+"～"+df.format(date));
    }

    private void initPopupWindow(){
        popupView = LayoutInflater.from(mActivity).inflate(R.layout.item_popuwindow, null);
        thirtyTv = (TextView) popupView.findViewById(R.id.thirty_tv);//近30日
        zdyTv = (TextView) popupView.findViewById(R.id.zdy_tv);//自定义
        thirtyTv.setOnClickListener(onClickListener);
        zdyTv.setOnClickListener(onClickListener);
        // The popup is 96dp wide with wrapped height and opens below timeTv2.
        popupWindow = new PopupWindow(popupView, SizeUtils.dp2px(96), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopuWindowAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The transparent background plus outside-touchable setting makes a tap elsewhere close
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    //选择时间
    @Subscribe
    public void onMainThreadEvent(EventClass.OrderBillSelectTimeEvent eventClass) {
        // Events from the shared picker carry a flag; this screen only takes flag 2, which it
        // sends in onViewClicked.
        if(eventClass.flag==2){
            startTime = eventClass.startTime;
            endTime = eventClass.endTime;
            timeTv2.setText("自定义");
            // Both bounds must be decimal int strings of seconds; multiplying by 1000L gives
            // milliseconds, e.g. "3600" becomes 3600000, and a non-numeric value throws
            // NumberFormatException.
            timeTv1.setText(TimeUtils.millis2String(Integer.parseInt(startTime)*1000L, new SimpleDateFormat("yyyy-MM-dd"))+"～"+TimeUtils.millis2String(Integer.parseInt(endTime)*1000L, new SimpleDateFormat("yyyy-MM-dd")));
            presenter.cargo_count(false);
        }
    }

    @OnClick({R.id.time_tv_1, R.id.time_tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tv_1:
                Intent intent = new Intent(mActivity, OrderBillSelectTimeActivity.class);
                // Flag 2 must match the check in onMainThreadEvent for the chosen range to be
                // applied here.
                intent.putExtra("flag",2);//原料销量时间
                startActivity(intent);
                break;
            case R.id.time_tv_2://近30日
                // Tapping the right-hand label opens the preset popup beneath it.
                popupWindow.showAsDropDown(timeTv2);
                break;
        }
    }
}
