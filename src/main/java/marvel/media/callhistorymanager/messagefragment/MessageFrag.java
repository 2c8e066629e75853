/*
 * Builds the message screen: a view pager with four message-list fragments and a tab strip linked
 * to it. Pages are added in a fixed order, and setupWithViewPager keeps the selected tab and the
 * visible page in sync.
 */
package marvel.media.callhistorymanager.messagefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import marvel.media.callhistorymanager.Message.MessageLogPager;
import marvel.media.callhistorymanager.R;

/**
 * Hosts a tabbed pager of message lists for today, yesterday, this month and the bill date.
 */
public class MessageFrag extends Fragment {
    TextView textView;
    private MessageLogPager mPagerAdapter;
    private ViewPager mViewPager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view=inflater.inflate(R.layout.message_frag,container,false);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        mPagerAdapter = new MessageLogPager(getChildFragmentManager());
        // Pages appear in the order they are added: today, yesterday, this month, then the bill
        // date.
        mPagerAdapter.addFragment(new TodayMessageFrag(), getResources().getString(R.string.today));
        mPagerAdapter.addFragment(new YesterdayMessageFrag(), getResources().getString(R.string.yesterday));
        mPagerAdapter.addFragment(new ThismonthMessageFrag(), getResources().getString(R.string.thismonth));
        mPagerAdapter.addFragment(new BilldateMsgFrag(), getResources().getString(R.string.billdate));
        mViewPager = view.findViewById(R.id.container2);
        mViewPager.setAdapter(mPagerAdapter);
        TabLayout mTabLayout = view.findViewById(R.id.tabs2);
        // Builds one tab for each adapter page, switches page when a tab is tapped, and moves the
        // tab highlight when the user swipes.
        mTabLayout.setupWithViewPager(mViewPager);

        return view;

    }
}
