/*
 * Hosts four MyCargoOrderFragment tabs, created with arguments 0 to 3, in a single container and
 * switches between them from four text tabs. The selected tab's label is highlighted. The starting
 * tab comes from the "index" extra; MyCargoOrderDetailActivity sets it to 2 or 3. Each fragment is
 * added on its first display and afterwards only hidden or shown, so a tab keeps its state while
 * others are shown.
 */
package tom.chemabanguser.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.view.fragment.MyCargoOrderFragment;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * 货源订单
 */
public class MyCargoOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.wait_order_tv)
    TextView waitOrderTv;
    @BindView(R.id.take_order_tv)
    TextView takeOrderTv;
    @BindView(R.id.refuse_order_tv)
    TextView refuseOrderTv;
    @BindView(R.id.fra_layout)
    FrameLayout fraLayout;

    /**
     * The fragment currently shown, or null before the first switch.
     */
    private Fragment mCurrentFrag;
    private FragmentManager manager;
    private List<Fragment> fragments;
    /**
     * Starting tab. It must lie in 0..3, because it indexes the four-element fragments list.
     */
    private int index = 0;


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_my_carogo_order_list;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // A missing extra falls back to the current value, 0.
            index = getIntent().getIntExtra("index", index);
        }
        initFragment();
        // Must come after initFragment, which creates both the list and the manager used here.
        setCurrentFragment(fragments.get(index));
        checkTitle(index);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(MyCargoOrderFragment.getInstance(0));
        fragments.add(MyCargoOrderFragment.getInstance(1));
        fragments.add(MyCargoOrderFragment.getInstance(2));
        fragments.add(MyCargoOrderFragment.getInstance(3));
        manager = getSupportFragmentManager();
    }


    @OnClick({R.id.all_tv, R.id.wait_order_tv, R.id.take_order_tv, R.id.refuse_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_tv:
                setCurrentFragment(fragments.get(0));
                checkTitle(0);
                break;
            case R.id.wait_order_tv:
                setCurrentFragment(fragments.get(1));
                checkTitle(1);
                break;
            case R.id.take_order_tv:
                setCurrentFragment(fragments.get(2));
                checkTitle(2);
                break;
            case R.id.refuse_order_tv:
                setCurrentFragment(fragments.get(3));
                checkTitle(3);
                break;
        }
    }

    /**
     * Resets all four labels to the plain colour so that only the one checkTitle picks ends up
     * highlighted.
     */
    private void cleanSelectCheck() {
        allTv.setTextColor(getResources().getColor(R.color.simple_black));
        waitOrderTv.setTextColor(getResources().getColor(R.color.simple_black));
        takeOrderTv.setTextColor(getResources().getColor(R.color.simple_black));
        refuseOrderTv.setTextColor(getResources().getColor(R.color.simple_black));
    }

    /**
     * Selecting the tab already shown does nothing. Otherwise the current tab is hidden, and the
     * new one is added on first use or shown again later. For example, going from tab 0 to tab 2
     * the first time hides 0 and adds 2; going back hides 2 and shows 0.
     */
    public void setCurrentFragment(Fragment fragment) {
        if (fragment != mCurrentFrag) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (mCurrentFrag != null) {
                transaction.hide(mCurrentFrag);
            }
            if (!fragment.isAdded()) {
                transaction.add(R.id.fra_layout, fragment);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
            // Recorded right after commit, so the next switch hides this fragment.
            mCurrentFrag = fragment;
        }
    }

    /**
     * Highlights the label matching a fragment index in 0..3 after clearing all four.
     */
    private void checkTitle(final int index) {
        cleanSelectCheck();
        switch (index) {
            case 0:
                allTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            case 1:
                waitOrderTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            case 2:
                takeOrderTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            case 3:
                refuseOrderTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
        }
    }


    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarTitle("货源订单");
        helper.showToolBarLeftBack();
    }
}
