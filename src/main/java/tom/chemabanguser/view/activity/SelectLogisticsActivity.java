/*
 * Hosts two SelectLogisticsFragment tabs and collects a start route, an end route and a search
 * keyword, broadcasting them over EventBus as a LogisticsEvent. Tapping the start or end field
 * opens ProvinceRecyclerActivity with flag 1 or 2. The chosen route comes back as a RouteEvent
 * that fills the matching text and fields. The four province and city fields are shared state,
 * read together with the keyword and the current tab index whenever a LogisticsEvent is posted.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CommonFragmentAdapter;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.view.fragment.SelectLogisticsFragment;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class SelectLogisticsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.end_tv)
    TextView endTv;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<Fragment> fragments;
    /**
     * Tab titles, matched to the fragments by index.
     */
    private String[] titles = new String[]{"合作物流", "推荐物流"};
    /**
     * A value of 0 means no location chosen yet; checkValue treats a start or end province of 0 as
     * unset.
     */
    private int startProvince = 0;
    private int startCity = 0;
    private int endProvince = 0;
    private int endCity = 0;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; this page works only through its fragments and EventBus.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_select_logistics;
    }

    @Override
    protected void init() {
        App.addDestoryActivity(this, "选择物流");
        // Registration is needed for the @Subscribe method below to receive route events.
        EventBus.getDefault().register(this);
        watchSearch();
        fragments = new ArrayList<>();
        // Fragments are created with arguments 1 and 2, in the same order as titles.
        fragments.add(SelectLogisticsFragment.newInstance(1, false));
        fragments.add(SelectLogisticsFragment.newInstance(2, false));
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments,
                titles);
        vp.setAdapter(fragmentAdapter);
        tab.setxTabDisplayNum(2);
        tab.setupWithViewPager(vp);
    }


    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("选择物流");
    }

    @OnClick({R.id.start_tv, R.id.end_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_tv:
                // The flag extra tells the picker which end is being chosen; it comes back
                // unchanged in RouteEvent.flag.
                startActivity(new Intent(this, ProvinceRecyclerActivity.class).putExtra("flag", 1));
                break;
            case R.id.end_tv:
                startActivity(new Intent(this, ProvinceRecyclerActivity.class).putExtra("flag", 2));
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void onMainThreadEvent(EventClass.RouteEvent event) {
        // A flag of 1 fills the start fields and 2 fills the end fields. Any other value changes
        // nothing but still runs checkValue.
        if (event.flag == 1) {
            startTv.setText(event.routeBean.getName());
            startProvince = event.routeBean.getProvince();
            startCity = event.routeBean.getCity();
        } else if (event.flag == 2) {
            endTv.setText(event.routeBean.getName());
            endProvince = event.routeBean.getProvince();
            endCity = event.routeBean.getCity();
        }
        checkValue();
    }

    private void checkValue() {
        // Posts only once both provinces are set. For example, choosing a start alone sends
        // nothing, and picking the end afterwards sends start, end, keyword and current tab index
        // together.
        if (startProvince != 0 && endProvince != 0) {
            EventBus.getDefault().post(new EventClass.LogisticsEvent(startProvince, startCity, endProvince,
                    endCity, ed.getText().toString().trim(), vp.getCurrentItem()));
        }
    }


    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) ed.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Unlike checkValue, the search action posts even while start or end are still
                    // 0, so a keyword-only search goes out too.
                    EventBus.getDefault().post(new EventClass.LogisticsEvent(startProvince, startCity, endProvince,
                            endCity, ed.getText().toString().trim(), vp.getCurrentItem()));
                    return true;
                }
                return false;
            }
        });
    }


}
