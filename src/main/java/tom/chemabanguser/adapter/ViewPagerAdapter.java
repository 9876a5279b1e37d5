package tom.chemabanguser.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen pages; the list is handed in after the adapter is set on the pager.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list starts empty, so the pager can take this adapter before setList is called.
     */
    private List<Fragment> list = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The given list is kept by reference, not copied. notifyDataSetChanged makes the pager read
     * the new count.
     */
    public void setList(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
