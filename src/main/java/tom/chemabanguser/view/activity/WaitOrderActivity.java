/*
 * Same two-tab pager setup as WaitContractActivity, here with two WaitOrderFragment pages under a
 * toolbar titled 接单列表; it reuses the activity_wait_order layout and has no presenter.
 */
package tom.chemabanguser.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CommonFragmentAdapter;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.view.fragment.WaitOrderFragment;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class WaitOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Labels in page order: the first tab is 待接单, the second 已接单.
     */
    private String[] titles = new String[]{"待接单", "已接单"};
    private List<Fragment> fragments;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_wait_order;
    }

    @Override
    protected void init() {
        fragments = new ArrayList<>();
        // Page arguments run 2 then 1 here, the reverse of WaitContractActivity's 1 then 2, so the
        // first tab gets the fragment built with 2.
        fragments.add(WaitOrderFragment.newInstance(2));
        fragments.add(WaitOrderFragment.newInstance(1));
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(fragmentAdapter);
        // Two fixed tabs to match the two pages, linked only after the adapter has been set.
        tab.setxTabDisplayNum(2);
        tab.setupWithViewPager(vp);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("接单列表");
    }
}
