/*
 * Builds the call-history screen as four tabs (today, yesterday, this month, bill date) in a
 * ViewPager driven by CallLogPager, with a TabLayout bound to that pager. Before the tabs are
 * made, ComClass.parentArray is pointed at the shared ComClass.ParentCallArray.
 */
package marvel.media.callhistorymanager.callfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.common.ComClass;

public class CallFrag extends Fragment {
    private ViewPager mViewPager;

    private CallLogPager mPagerAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.call_frag, container, false);

        // The new list is dropped at once; afterwards both static fields refer to one list, so a
        // change made through either shows in both.
        ComClass.parentArray = new ArrayList<>();
        ComClass.parentArray = ComClass.ParentCallArray;

        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        mPagerAdapter = new CallLogPager(getChildFragmentManager());
        mPagerAdapter.notifyDataSetChanged();
        mPagerAdapter.addFragment(new TodaycallFrag(), getResources().getString(R.string.today));
        mPagerAdapter.addFragment(new YesterdaycallFrag(), getResources().getString(R.string.yesterday));
        mPagerAdapter.addFragment(new ThismonthcallFrag(), getResources().getString(R.string.thismonth));
        mPagerAdapter.addFragment(new BillDatefrag(), getResources().getString(R.string.billdate));

        mViewPager = rootView.findViewById(R.id.container1);
        mViewPager.setAdapter(mPagerAdapter);

        TabLayout tabLayout = rootView.findViewById(R.id.tabs1);
        // The tab strip follows the pager's page order and titles, so tabs appear in the order the
        // fragments were added.
        tabLayout.setupWithViewPager(mViewPager);
        return rootView;

    }


}
