package marvel.media.callhistorymanager.Message;

import android.support.v4.app.FragmentManager;

import marvel.media.callhistorymanager.callfragment.CallLogPager;

/**
 * The message tabs' pager: the same paging as CallLogPager.
 */
public class MessageLogPager extends CallLogPager {

    public MessageLogPager(FragmentManager fm) {
        super(fm);
    }
}
