/*
 * Keeps two parallel lists, fragments and titles, so the adapter serves pages by position in the
 * order addFragment was called, and MessageLogPager reuses it unchanged. The page count comes from
 * the fragment list alone.
 */
package marvel.media.callhistorymanager.callfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager in the order they are added; each title is its tab's label.
 */
public class CallLogPager extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public CallLogPager(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to both lists in one step, which keeps title i the label of fragment i.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
