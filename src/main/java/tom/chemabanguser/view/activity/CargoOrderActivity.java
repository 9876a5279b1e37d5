/*
 * Switches among four CargoOrderFragment instances, built with indexes 0 to 3, inside the
 * fra_layout container using four tab labels, without a presenter. The first tab is shown at
 * start. Each tab click swaps the fragment in one transaction and recolours the labels, so that
 * only the chosen tab uses simple_btn_color. Fragments are hidden rather than removed, so each one
 * is created once and keeps its state across switches.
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
import tom.chemabanguser.view.fragment.CargoOrderFragment;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class CargoOrderActivity extends BaseActivity {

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

    private Fragment mCurrentFrag;
    private FragmentManager manager;

    private List<Fragment> fragments;

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_my_carogo_order_list;
    }

    @Override
    protected void init() {
        initFragment();
        // The fragments must be built before the first one is shown; the first tab is highlighted
        // after all labels are reset.
        setCurrentFragment(fragments.get(0));
        cleanSelectCheck();
        allTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
    }


    /**
     * 初始化碎片
     */
    private void initFragment(){
        fragments=new ArrayList<>();
        // The index given to each fragment matches its list position, and onViewClicked depends on
        // that order: 0 all, 1 waiting, 2 taken, 3 refused.
        fragments.add(CargoOrderFragment.getInstance(0));
        fragments.add(CargoOrderFragment.getInstance(1));
        fragments.add(CargoOrderFragment.getInstance(2));
        fragments.add(CargoOrderFragment.getInstance(3));
        manager=getSupportFragmentManager();
    }





    @OnClick({R.id.all_tv, R.id.wait_order_tv, R.id.take_order_tv, R.id.refuse_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_tv:
                setCurrentFragment(fragments.get(0));
                // All four labels are reset to simple_black before the chosen one is highlighted,
                // so exactly one label stands out.
                cleanSelectCheck();
                allTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            case R.id.wait_order_tv:
                setCurrentFragment(fragments.get(1));
                cleanSelectCheck();
                waitOrderTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            case R.id.take_order_tv:
                setCurrentFragment(fragments.get(2));
                cleanSelectCheck();
                takeOrderTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            case R.id.refuse_order_tv:
                setCurrentFragment(fragments.get(3));
                cleanSelectCheck();
                refuseOrderTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
        }
    }

    /**
     * 清除部分文字颜色
     */
    private void cleanSelectCheck(){
        allTv.setTextColor(getResources().getColor(R.color.simple_black));
        waitOrderTv.setTextColor(getResources().getColor(R.color.simple_black));
        takeOrderTv.setTextColor(getResources().getColor(R.color.simple_black));
        refuseOrderTv.setTextColor(getResources().getColor(R.color.simple_black));
    }

    /**
     * 当前选择碎片
     *
     * @param fragment
     */
    public void setCurrentFragment(Fragment fragment) {
        // Tapping the tab that is already shown does nothing.
        if (fragment != mCurrentFrag) {

            FragmentTransaction transaction = manager.beginTransaction();
            if (mCurrentFrag != null) {
                // The old fragment is hidden rather than removed, so its view and data survive the
                // switch.
                transaction.hide(mCurrentFrag);
            }
            // A fragment is added to the container on its first visit and only shown after that.
            if (!fragment.isAdded()) {
                transaction.add(R.id.fra_layout, fragment);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
            // Recording the new fragment lets the next switch hide it.
            mCurrentFrag = fragment;
        }
    }


    @Override
    protected void initToorbar() {
        helper=new CustomToolbarHelper(this,toolbar);
        helper.showToolBarTitle("货源订单");
        helper.showToolBarLeftBack();
    }
}
