/*
 * Shows two swipeable tabs of bills for one order id taken from the launching intent, one fragment
 * per tab. The titles array and the fragment list are paired by index. There is no presenter; each
 * fragment gets the id through `newInstance`.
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
import tom.chemabanguser.view.fragment.OutOrderBillFragment;
import tom.chemabanguser.view.fragment.SignOrderBillFragment;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class LookOrderBillActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Order must match the fragments added in `init`: index 0 is the outbound fragment, index 1
     * the sign-off fragment.
     */
    private String[] titles = new String[]{"出库单据", "签收单据"};
    private List<Fragment> fragments;
    /**
     * Stays -1 if the intent has no "id" extra, and both fragments then receive -1.
     */
    private int id = -1;

    @Override

    protected BasePresenter initPresenter() {
        // This screen has no presenter, so the base class gets null.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_wait_order;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", id);
        }
        fragments = new ArrayList<>();
        fragments.add(OutOrderBillFragment.newInstance(id));
        fragments.add(SignOrderBillFragment.newInstance(id));
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(fragmentAdapter);
        // Shows both tabs at once instead of making the tab bar scroll.
        tab.setxTabDisplayNum(2);
        // Links tabs and pager, so tab titles come from the adapter's `titles` and selection stays
        // in sync both ways.
        tab.setupWithViewPager(vp);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("查看单据");
    }


}
