/*
 * Shows sign-for orders in two swipeable tabs, each a SignOrderListFragment built with its own
 * status argument. The pager adapter pairs each title with its fragment by index. The screen needs
 * no presenter, so initPresenter returns null.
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
import tom.chemabanguser.view.fragment.SignOrderListFragment;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class SignOrderListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<Fragment> fragments;
    /**
     * Titles match fragments by position: the first title goes with newInstance(4) and the second
     * with newInstance(5), so both lists must stay in the same order.
     */
    private String[] titles = {"等签收", "去签收"};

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
        fragments.add(SignOrderListFragment.newInstance(4));
        fragments.add(SignOrderListFragment.newInstance(5));

        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(fragmentAdapter);

        // Shows two tabs, one for each fragment. setupWithViewPager runs after the adapter is set
        // so the tabs can take their titles from it.
        tab.setxTabDisplayNum(2);
        tab.setupWithViewPager(vp);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("签收订单");
    }
}
