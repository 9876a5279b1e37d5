/*
 * Shows two WaitContractFragment pages in a swipeable ViewPager with a two-tab XTabLayout header,
 * under a toolbar titled 签约列表 with a back button; it has no presenter and loads nothing itself.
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
import tom.chemabanguser.view.fragment.WaitContractFragment;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class WaitContractActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab labels, handed to the adapter alongside fragments in the same order, so the two labels
     * line up with the two pages by position.
     */
    private String[] titles = new String[]{"待签约", "已签约"};
    private List<Fragment> fragments;

    @Override
    protected BasePresenter initPresenter() {
        // Returns null because this screen has no presenter of its own; it only hosts the pages.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_wait_order;
    }

    @Override
    protected void init() {
        fragments = new ArrayList<>();
        // The first page is built with 1 and the second with 2, matching the order of titles.
        fragments.add(WaitContractFragment.newInstance(1));
        fragments.add(WaitContractFragment.newInstance(2));
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(fragmentAdapter);
        // Fixes the strip at two visible tabs to match the page count; the tabs are linked only
        // after setAdapter, so the adapter is already in place.
        tab.setxTabDisplayNum(2);
        tab.setupWithViewPager(vp);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("签约列表");
    }
}
