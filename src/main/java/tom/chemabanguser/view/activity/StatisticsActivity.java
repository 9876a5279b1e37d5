/*
 * Shows a reports screen with three tabs that swap among three count fragments inside one
 * container. init builds the fragment list, shows the first fragment and highlights its tab. Each
 * tab click calls setCurrentFragment with the matching list index, then recolors the tab labels.
 * Fragments are added once and afterwards only hidden or shown, so each keeps its view while
 * another is visible. initFragment must run before any switch, because setCurrentFragment needs
 * both the list and the manager.
 */
package tom.chemabanguser.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.view.fragment.AbnormalCountFragment;
import tom.chemabanguser.view.fragment.CargoCountFragment;
import tom.chemabanguser.view.fragment.DistrictCountFragment;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.district_tv)
    TextView districtTv;
    @BindView(R.id.cargo_count_tv)
    TextView cargoCountTv;
    @BindView(R.id.abnormal_tv)
    TextView abnormalTv;
    /**
     * The index order is fixed by initFragment and matched by the click handler: 0 is
     * DistrictCountFragment, 1 is CargoCountFragment, 2 is AbnormalCountFragment.
     */
    private List<Fragment> fragments;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private FragmentManager manager;
    /**
     * The fragment currently visible. It is null until the first switch, which is why
     * setCurrentFragment hides it only when it is set.
     */
    private Fragment mCurrentFrag;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void init() {
        initFragment();
        setCurrentFragment(fragments.get(0));
        // All three labels are reset to the normal color before the chosen one gets the highlight
        // color. Every click uses the same reset-then-highlight order, so exactly one label stays
        // highlighted.
        cleanSelectCheck();
        districtTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new DistrictCountFragment());
        fragments.add(new CargoCountFragment());
        fragments.add(new AbnormalCountFragment());
        manager = getSupportFragmentManager();
    }

    @OnClick({R.id.district_tv, R.id.cargo_count_tv, R.id.abnormal_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.district_tv:
                setCurrentFragment(fragments.get(0));
                cleanSelectCheck();
                districtTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            case R.id.cargo_count_tv:
                setCurrentFragment(fragments.get(1));
                cleanSelectCheck();
                cargoCountTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            case R.id.abnormal_tv:
                setCurrentFragment(fragments.get(2));
                cleanSelectCheck();
                abnormalTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
        }
    }

    private void cleanSelectCheck() {
        districtTv.setTextColor(getResources().getColor(R.color.edit_tv));
        cargoCountTv.setTextColor(getResources().getColor(R.color.edit_tv));
        abnormalTv.setTextColor(getResources().getColor(R.color.edit_tv));
    }

    /**
     * Selecting the fragment already shown does nothing, because the reference equals
     * mCurrentFrag. Otherwise one transaction hides the old fragment and then either adds the new
     * one to fra_layout on first use or shows it again. For example, district → cargo → district
     * adds cargo, then only shows district again.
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
            // Set after commit so the next switch knows which fragment to hide.
            mCurrentFrag = fragment;
        }
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("数据报表");
    }
}
