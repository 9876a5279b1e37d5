/*
 * Backs a tabbed pager from two parallel lists. Position i takes its page from fragments and its
 * tab label from titles.
 */
package tom.chemabanguser.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages: fragments[i] is shown under titles[i].
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Must hold at least as many entries as fragments. Otherwise getPageTitle throws
     * ArrayIndexOutOfBoundsException for the extra pages.
     */
    private String[] titles;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone; titles does not limit it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
