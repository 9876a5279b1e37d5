/*
 * The logistics screen puts two tabs of RefreshSelectLogisticsFragment (types 1 and 2) in a
 * ViewPager, with pickers for the start and end location and a keyword box.
 * ProvinceRecyclerActivity is opened with flag 3 or 4 and sends the chosen place back as a
 * RouteEvent carrying the same flag. Picks and search each post a RefreshLogisticsEvent with both
 * locations, the keyword and the current tab index. The event goes out through EventBus and is not
 * applied directly to the child fragments.
 */
package tom.chemabanguser.view.fragment;

import android.content.Context;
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

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CommonFragmentAdapter;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.view.activity.ProvinceRecyclerActivity;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class LogisticsFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.end_tv)
    TextView endTv;
    @BindView(R.id.ed)
    EditText ed;

    private List<Fragment> fragments;
    private String[] titles = new String[]{"合作物流", "推荐物流"};
    /**
     * Zero means no location has been chosen yet; checkValue uses that to hold back the event.
     */
    private int startProvince = 0, startCity = 0, endProvince = 0, endCity = 0;

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_logistics;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initToorBar() {
        helper = new CustomToolbarHelper(mActivity, toolbar);
        helper.showToolBarTitle("物流");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        watchSearch();
        fragments = new ArrayList<>();
        fragments.add(RefreshSelectLogisticsFragment.newInstance(1, true));
        fragments.add(RefreshSelectLogisticsFragment.newInstance(2, true));
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(fragmentAdapter);
        // Shows both tabs at once, matching the two titles and two fragments.
        tab.setxTabDisplayNum(2);
        tab.setupWithViewPager(vp);
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.RouteEvent event) {
        if (event.flag == 3) {
            startTv.setText(event.routeBean.getName());
            startProvince = event.routeBean.getProvince();
            startCity = event.routeBean.getCity();
        } else if (event.flag == 4) {
            endTv.setText(event.routeBean.getName());
            endProvince = event.routeBean.getProvince();
            endCity = event.routeBean.getCity();
        }
        // Only route events for this screen's start (3) or end (4) picker lead to a refresh. Other
        // flags are ignored.
        if (event.flag == 3 || event.flag == 4) {
            checkValue();
        }
    }

    private void checkValue() {
        // The refresh goes out only once both provinces are chosen; a city may still be 0. For
        // example, picking only the start sends nothing.
        if (startProvince == 0 || endProvince == 0) {
            return;
        }
        // getCurrentItem is 0 or 1 and tells which tab the refresh is for.
        EventBus.getDefault().post(new EventClass.RefreshLogisticsEvent(startProvince, startCity, endProvince, endCity,
                ed.getText().toString().trim(), vp.getCurrentItem()));
    }

    /**
     * 关键字搜索
     */
    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike checkValue, the search action posts even when no province is chosen,
                // sending zeros. Returning true consumes the action, and any other action falls
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    EventBus.getDefault().post(new EventClass.RefreshLogisticsEvent(startProvince, startCity, endProvince, endCity,
                            ed.getText().toString().trim(), vp.getCurrentItem()));
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.start_tv, R.id.end_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_tv://开始城市
                // The flag sent here comes back in the RouteEvent and decides whether the pick
                // fills the start or the end.
                startActivity(new Intent(mActivity, ProvinceRecyclerActivity.class).putExtra("flag", 3));
                break;
            case R.id.end_tv://结束城市
                startActivity(new Intent(mActivity, ProvinceRecyclerActivity.class).putExtra("flag", 4));
                break;
        }
    }
}
