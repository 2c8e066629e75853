/*
 * Checks the four MESSAGE tab pages against SMS rows fed through Phone.play, plus MainActivity's
 * handling of a permission result. Each test plays rows, starts the app through AppHost and shows
 * a page by page and tab index. It then reads the chart's lines or raw values and the list's rows.
 * As the assertions pair them, a row's first field is its day offset, and type codes 1, 2 and 3
 * are INBOX, SENT and DRAFT.
 */
package marvel.media.callhistorymanager;

import android.content.pm.PackageManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.activity.MainActivity;
import marvel.media.callhistorymanager.common.ComClass;
import phone.Phone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8-J11 and J14: the MESSAGE tabs and the permission result, on phone data given here. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Traffic.class)
public class MessageTabsTest {
    /**
     * MESSAGE equals THIS_MONTH in value but is always passed as AppHost.show's page argument.
     */
    private static final int TODAY = 0, YESTERDAY = 1, THIS_MONTH = 2, BILL_DATE = 3, MESSAGE = 2;

    @After
    public void resetBillingDay() {
        // spinner_count is static, so restoring 1 keeps a bill-date test's start day from leaking
        // into later tests.
        DrawerActivity.spinner_count = 1;
    }

    private static DrawerActivity start(String... sms) {
        Phone.play(Collections.<String>emptyList(), Arrays.asList(sms), Collections.<String>emptyList());
        return new AppHost().start();
    }

    @Test
    public void todayTabCountsAndListsTodaysMessagesOfAllTypes() {
        // The three day-0 rows count and the day-1 SENT row does not: 2/3 gives 66.7 % INBOX and
        // 1/3 gives 33.3 % DRAFT, while SENT at zero gets no line.
        View page = AppHost.show(start("0,1,+100,hi", "0,3,,note", "0,1,+101,yo", "1,2,+102,ok"), MESSAGE, TODAY);
        assertEquals(Arrays.asList("INBOX: 66.7 %", "DRAFT: 33.3 %"), AppHost.chart(page, R.id.todaymsgPieChart));
        assertEquals(Arrays.asList("+100 | " + AppHost.day(0) + " | INBOX", "No Receiver | " + AppHost.day(0) + " | DRAFT",
                "+101 | " + AppHost.day(0) + " | INBOX"), AppHost.list(page, R.id.todayMsg_recycler_view));
    }

    @Test
    public void yesterdayTabCountsYesterdaysMessages() {
        View page = AppHost.show(start("0,1,+100,hi", "1,2,+101,ok", "1,3,+102,later"), MESSAGE, YESTERDAY);
        // One SENT and one DRAFT give 50 % each; the chart puts DRAFT first while the list keeps
        // the played order.
        assertEquals(Arrays.asList("DRAFT: 50.0 %", "SENT: 50.0 %"), AppHost.chart(page, R.id.yesterdaymsgPieChart));
        assertEquals(Arrays.asList("+101 | " + AppHost.day(1) + " | SENT", "+102 | " + AppHost.day(1) + " | DRAFT"),
                AppHost.list(page, R.id.yesterdayMsg_recycler_view));
    }

    @Test
    public void thisMonthTabLeavesOutOtherMonthsAndLastYear() {
        // No month reaches day 40, so the 40-day row always lies in an earlier month; only the two
        // day-0 SENT rows count.
        View page = AppHost.show(start("0,2,+100,hi", "0,2,+101,yo", "40,1,+102,old", AppHost.yearAgo() + ",1,+103,older"),
                MESSAGE, THIS_MONTH);
        assertEquals(Arrays.asList("SENT: 100.0 %"), AppHost.chart(page, R.id.thismonthmsgPieChart));
        assertEquals(Arrays.asList("+100 | " + AppHost.day(0) + " | SENT", "+101 | " + AppHost.day(0) + " | SENT"),
                AppHost.list(page, R.id.thisMonthMsg_recycler_view));
    }

    @Test
    public void billDateTabCountsAndListsTheWholePeriod() {
        // A start day one before today's day starts the period yesterday, even on the 1st.
        DrawerActivity.spinner_count = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // Days 0 and 1 fall in a period that starts yesterday and day 2 does not, giving one
        // INBOX, one SENT and two DRAFT, read as raw values.
        View page = AppHost.show(start("0,1,+100,hi", "0,3,+101,note", "1,2,+102,ok", "1,3,+103,later", "2,1,+104,old"),
                MESSAGE, BILL_DATE);
        assertEquals(Arrays.asList(1f, 1f, 2f), AppHost.values(page, R.id.billdatemsgPieChart));
        assertEquals(Arrays.asList("+100 | " + AppHost.day(0) + " | INBOX", "+101 | " + AppHost.day(0) + " | DRAFT",
                "+102 | " + AppHost.day(1) + " | SENT", "+103 | " + AppHost.day(1) + " | DRAFT"), AppHost.list(page, R.id.my_recycler_view10));
    }

    @Test
    @Config(qualifiers = "de")
    public void billDateTabReadsDatesInTheDevicesLanguage() {
        DrawerActivity.spinner_count = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        View page = AppHost.show(start("0,1,+100,hi", "1,2,+102,ok", "2,1,+104,old"), MESSAGE, BILL_DATE);
        // Under German the counts must match the English case: the day-2 row stays out and the
        // empty DRAFT slot stays at 0.
        assertEquals(Arrays.asList(1f, 1f, 0f), AppHost.values(page, R.id.billdatemsgPieChart));
    }

    @Test
    public void eachIconFiltersItsTabsListAndSwapsImages() {
        DrawerActivity drawer = start("0,1,+100,a", "0,2,+101,b", "0,3,+102,c", "1,1,+103,d", "1,2,+104,e", "1,3,+105,f");
        // Each row holds the tab index, the list id, then the INBOX, SENT and DRAFT icon ids,
        // matching the order of the three arrays below.
        int[][] tabs = {
                {TODAY, R.id.todayMsg_recycler_view, R.id.msg1, R.id.msg2, R.id.msg3},
                {YESTERDAY, R.id.yesterdayMsg_recycler_view, R.id.msg4, R.id.msg5, R.id.msg6},
                {THIS_MONTH, R.id.thisMonthMsg_recycler_view, R.id.msg7, R.id.msg8, R.id.msg9},
                {BILL_DATE, R.id.my_recycler_view10, R.id.msg10, R.id.msg11, R.id.msg12}};
        String[] types = {"INBOX", "SENT", "DRAFT"};
        int[] enabled = {R.drawable.inbox, R.drawable.sent_mail, R.drawable.draft};
        int[] disabled = {R.drawable.inbox_disable, R.drawable.sent_mail_disable, R.drawable.draft_disable};
        for (int[] tab : tabs) {
            // One drawer serves all four tabs, so each tab is checked after the earlier tabs'
            // clicks.
            AppHost.checkFilters(AppHost.show(drawer, MESSAGE, tab[0]), tab[1], new int[]{tab[2], tab[3], tab[4]},
                    types, enabled, disabled);
        }
    }

    @Test
    public void aRecreatedViewCountsFromZero() {
        DrawerActivity drawer = start("0,1,+100,a", "0,2,+101,b", "1,3,+102,c");
        View first = AppHost.show(drawer, MESSAGE, TODAY);
        AppHost.show(drawer, MESSAGE, BILL_DATE);
        View today = AppHost.show(drawer, MESSAGE, TODAY);
        AppHost.show(drawer, MESSAGE, BILL_DATE);
        assertEquals(false, first == today);
        // The counts are not doubled: the second TODAY view, a new object, must not add to the
        // first one's counts.
        assertEquals(Arrays.asList(1f, 1f), AppHost.values(today, R.id.todaymsgPieChart));
        // The comparison skips the first three characters of each day string; when it is false,
        // the day-1 DRAFT row must drop out of the month chart and the bill chart's DRAFT value
        // must be 0.
        boolean yesterdayThisMonth = AppHost.day(1).substring(3).equals(AppHost.day(0).substring(3));
        assertEquals(yesterdayThisMonth ? Arrays.asList(1f, 1f, 1f) : Arrays.asList(1f, 1f),
                AppHost.values(AppHost.show(drawer, MESSAGE, THIS_MONTH), R.id.thismonthmsgPieChart));
        assertEquals(Arrays.asList(1f, 1f, yesterdayThisMonth ? 1f : 0f),
                AppHost.values(AppHost.show(drawer, MESSAGE, BILL_DATE), R.id.billdatemsgPieChart));
        assertEquals(Arrays.asList(1f), AppHost.values(AppHost.show(drawer, MESSAGE, YESTERDAY), R.id.yesterdaymsgPieChart));
    }

    @Test
    public void grantedPermissionReloadsEachCallAndMessageOnce() {
        Phone.play(Arrays.asList("0,1,+100,45,Ann", "1,2,+101,5,Bo"), Arrays.asList("0,1,+100,hi", "0,2,+101,ok"),
                Collections.<String>emptyList());
        AppHost host = new AppHost();
        host.start();
        MainActivity main = host.main.get();
        main.onRequestPermissionsResult(0, new String[]{"android.permission.READ_SMS"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        host.runBackground();
        shadowOf(getMainLooper()).idle();
        // Two of each, not four: the reload after the grant must replace the first load's rows,
        // not add to them.
        assertEquals(2, ComClass.CallArray.size());
        assertEquals(2, ComClass.MessageArray.size());
        assertEquals(DrawerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionClearsTheSharedLists() {
        Phone.play(Arrays.asList("0,1,+100,45,Ann"), Arrays.asList("0,1,+100,hi"), Collections.<String>emptyList());
        AppHost host = new AppHost();
        host.start();
        // A seeded entry makes the isEmpty check below prove that the list was cleared.
        ComClass.callList.add(ComClass.CallArray.get(0));
        host.main.get().onRequestPermissionsResult(0, new String[]{"android.permission.READ_CALL_LOG"},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial leaves both lists null, not empty.
        assertNull(ComClass.CallArray);
        assertNull(ComClass.MessageArray);
        assertTrue(ComClass.callList.isEmpty());
    }
}
