/*
 * Lets the user pick a start date and an end date and returns them to the calling screen over
 * EventBus. Tapping either row records which date the shared picker will set and highlights that
 * row. The picker's callback stores the converted date string and shows the yyyy-MM-dd text. The
 * toolbar's done action posts an OrderBillSelectTimeEvent with both dates and the caller's flag,
 * then closes the screen; no presenter is used.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.DateUtil;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class OrderBillSelectTimeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.start_line)
    View startLine;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.end_line)
    View endLine;

    /**
     * Set by the row clicks before the picker is shown; it decides whether a picked date goes to
     * the start fields or the end fields.
     */
    private boolean isStart;
    private TimePickerView pickView;
    /**
     * Hold the values returned by DateUtil.getStringToDate; they stay null until a date is picked,
     * which the done action checks.
     */
    private String startTime;
    private String endTime;
    /**
     * Copied from the "flag" extra (0 when the extra is absent) and sent back in the event so the
     * receiver can tell which screen asked.
     */
    private int flag;
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_order_bill_select_time;
    }

    @Override
    protected void init() {
        flag = getIntent().getIntExtra("flag",flag);

        //时间选择器
        pickView = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isStart){
                    // The date is first formatted as yyyy-MM-dd, so the time of day is dropped
                    // before conversion; the same text is shown in the row.
                    startTime = DateUtil.getStringToDate(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")),"yyyy-MM-dd");
                    startTimeTv.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));

                }else {
                    endTime = DateUtil.getStringToDate(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")),"yyyy-MM-dd");
                    endTimeTv.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));

                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();
    }


    @OnClick({R.id.end_time_ll, R.id.start_time_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_time_ll:
                isStart =false;
                // The chosen row takes the button colour and the other row returns to black, so
                // the highlight shows which date the picker will set.
                startTimeTv.setTextColor(getResources().getColor(R.color.simple_black));
                startLine.setBackgroundColor(getResources().getColor(R.color.simple_black));
                endTimeTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                endLine.setBackgroundColor(getResources().getColor(R.color.simple_btn_color));
                pickView.show();
                break;
            case R.id.start_time_ll:
                isStart =true;
                startTimeTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                startLine.setBackgroundColor(getResources().getColor(R.color.simple_btn_color));
                endTimeTv.setTextColor(getResources().getColor(R.color.simple_black));
                endLine.setBackgroundColor(getResources().getColor(R.color.simple_black));
                pickView.show();
                break;
        }
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("选择时间");
        helper.showToolBarLeftBack();
        helper.showToolBarRightText("完成", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // Both dates must be set; a missing one shows a toast and keeps the screen open.
                if(TextUtils.isEmpty(startTime)){
                    ToastUtils.showShort("请选择开始时间!");
                    return;
                }
                if(TextUtils.isEmpty(endTime)){
                    ToastUtils.showShort("请选择结束时间!");
                    return;
                }

                // The event is posted before finish, so a screen already registered for it
                // receives the range, as OrderBillActivity does for flag 0.
                EventBus.getDefault().post(new EventClass.OrderBillSelectTimeEvent(startTime,endTime,flag));

                finish();
            }
        });
    }
}
