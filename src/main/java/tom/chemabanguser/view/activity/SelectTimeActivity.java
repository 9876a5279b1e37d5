/*
 * Lets the user pick one of seven consecutive days and one of twelve two-hour slots on two wheels,
 * mirroring each choice into a text view. The toolbar's done action posts a SelectTimeEvent and
 * closes the page. The boolean flag extra chooses whether the days begin today or at the date in
 * the start_time extra, and the flag is forwarded in the event.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class SelectTimeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mouth_wv)
    WheelView mouthWv;
    @BindView(R.id.hour_wv)
    WheelView hourWv;
    @BindView(R.id.mouth_tv)
    TextView mouthTv;
    @BindView(R.id.hour_tv)
    TextView hourTv;
    /**
     * True lists days starting today; false lists days starting from the start_time extra.
     */
    private boolean flag;
    private List<String> leftList = new ArrayList<>();
    private List<String> rightList = new ArrayList<>();


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // The default is the field's current value, false, when the extra is absent.
            flag = getIntent().getBooleanExtra("flag", flag);
        }
        if (flag) {
            Date d = new Date();
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            for (int i = 0; i < 7; i++) {
                // i * 24 * 60 * 60 * 1000 is computed in int and peaks at 518400000 for i = 6,
                // which fits before it is added to the long time.
                leftList.add(df.format(new Date(d.getTime() + i * 24 * 60 * 60 * 1000)));
            }
        } else {
            // start_time is parsed with the same MM-dd pattern. For example, "05-30" yields 05-30
            // through 06-05.
            String time = getIntent().getStringExtra("start_time");
            SimpleDateFormat df = new SimpleDateFormat("MM-dd");
            for (int i = 0; i < 7; i++) {
                leftList.add(df.format(new Date(TimeUtils.string2Millis(time, df) + i * 24 * 60 * 60 * 1000)));
            }
        }

        // Twelve two-hour slots; the 至 in each label separates the start and end times that the
        // done action splits apart.
        rightList.add("00:00至02:00");
        rightList.add("02:00至04:00");
        rightList.add("04:00至06:00");
        rightList.add("06:00至08:00");
        rightList.add("08:00至10:00");
        rightList.add("10:00至12:00");
        rightList.add("12:00至14:00");
        rightList.add("14:00至16:00");
        rightList.add("16:00至18:00");
        rightList.add("18:00至20:00");
        rightList.add("20:00至22:00");
        rightList.add("22:00至24:00");

        // The text views start on the first entries to match the wheels' initial position 0.
        mouthTv.setText(leftList.get(0));
        hourTv.setText(rightList.get(0));

        mouthWv.setCyclic(false);//是否可循环滑动
        mouthWv.setAdapter(new ArrayWheelAdapter<>(leftList));
        mouthWv.setTextSize(18f);
        mouthWv.setTextColorOut(getResources().getColor(R.color.dark));
        mouthWv.setTextColorCenter(getResources().getColor(R.color.simple_black));
        mouthWv.setCurrentItem(0);
        mouthWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Keeps the day text in step with the wheel; index is a position in leftList.
                if (mouthTv != null)
                    mouthTv.setText(leftList.get(index));
            }
        });
        hourWv.setCyclic(false);//是否可循环滑动
        hourWv.setAdapter(new ArrayWheelAdapter<>(rightList));
        hourWv.setTextSize(18f);
        hourWv.setTextColorOut(getResources().getColor(R.color.dark));
        hourWv.setTextColorCenter(getResources().getColor(R.color.simple_black));
        hourWv.setCurrentItem(0);
        hourWv.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Same mirroring for the slot wheel; index is a position in rightList.
                if (hourTv != null)
                    hourTv.setText(rightList.get(index));
            }
        });
    }


    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("选择时间");
        helper.showToolBarLeftBack();
        helper.showToolBarRightText("完成", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // Builds start and end strings by splitting the slot at 至. For example, day 05-30
                // with slot 08:00至10:00 gives "05-30 08:00" and "05-30 10:00", followed by the day
                // alone and flag.
                EventBus.getDefault().post(new EventClass.SelectTimeEvent(mouthTv.getText().toString() + " " + hourTv.getText()
                        .toString().split("至")[0], mouthTv.getText().toString() + " " + hourTv.getText()
                        .toString().split("至")[1], mouthTv.getText().toString(), flag));
                // The page closes right after posting, so the receiver gets the choice only
                // through the event.
                finish();
            }
        });

    }


}
