/*
 * Checks the four tabs of the CALLS page and the call-log helper against call rows played through
 * Phone.play with no messages or data. As the assertions show, a row reads days before today, type
 * code, number, duration in seconds and name, e.g. "1,2,+103,9,Cy" is Cy's 9-second outgoing call
 * yesterday. Tests open a tab through AppHost.show with page 1 and compare chart text lines and
 * bound list rows. Several tests set the static DrawerActivity.spinner_count, so an @After hook
 * puts it back to 1.
 */
package marvel.media.callhistorymanager;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import marvel.media.callhistorymanager.Utility.DataFetchingHelper;
import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.callfragment.CallInformation;
import marvel.media.callhistorymanager.common.ComClass;
import phone.Phone;

import static org.junit.Assert.assertEquals;

/** J4-J7 and J15: the CALLS tabs and the call-log helper, on phone data given here. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Traffic.class)
public class CallTabsTest {
    /**
     * Positions of the tabs inside the CALLS page's nested pager.
     */
    private static final int TODAY = 0, YESTERDAY = 1, THIS_MONTH = 2, BILL_DATE = 3;

    @After
    public void resetBillingDay() {
        // spinner_count is static and outlives the test; without this reset a billing start day
        // set by one test would move the periods of the next.
        DrawerActivity.spinner_count = 1;
    }

    private static DrawerActivity start(String... calls) {
        Phone.play(Arrays.asList(calls), Collections.<String>emptyList(), Collections.<String>emptyList());
        // start runs the whole launch and load, so the calls must be played before it.
        return new AppHost().start();
    }

    @Test
    public void todayTabCountsTodaysCallsAndListsIncoming() {
        // Three calls are today, two of type 1 and one of type 3, so Incoming is 2/3 = 66.7 % and
        // Missed 1/3 = 33.3 %; yesterday's call is left out. The list keeps only the two incoming
        // calls, +101 first, and the empty name shows as Unknown.
        View page = AppHost.show(start("0,1,+100,45,Ann", "0,1,+101,5,", "0,3,+102,0,Bob", "1,2,+103,9,Cy"), 1, TODAY);
        assertEquals(Arrays.asList("Incoming: 66.7 %", "Missed: 33.3 %"), AppHost.chart(page, R.id.todayPieChart));
        assertEquals(Arrays.asList("Unknown | +101 | 5Sec | " + AppHost.day(0) + " | Incoming",
                "Ann | +100 | 45Sec | " + AppHost.day(0) + " | Incoming"), AppHost.list(page, R.id.todayCall_recycler_view));
    }

    @Test
    public void yesterdayTabCountsYesterdaysCalls() {
        // Yesterday has two type 2 calls and one type 1, giving Outgoing 2/3 = 66.7 % and Incoming
        // 33.3 %; today's Ann is excluded and the list shows only Ed.
        View page = AppHost.show(start("0,1,+100,45,Ann", "1,2,+103,9,Cy", "1,2,+104,7,Di", "1,1,+105,3,Ed"), 1, YESTERDAY);
        assertEquals(Arrays.asList("Outgoing: 66.7 %", "Incoming: 33.3 %"), AppHost.chart(page, R.id.yesterdayPieChart));
        assertEquals(Arrays.asList("Ed | +105 | 3Sec | " + AppHost.day(1) + " | Incoming"),
                AppHost.list(page, R.id.yesterdayCall_recycler_view));
    }

    @Test
    public void thisMonthTabLeavesOutOtherMonthsAndLastYear() {
        // Today's three calls, one each of types 2, 3 and 1, give 33.3 % apiece. A call 40 days
        // back always lies in an earlier month, and yearAgo lands in this month of last year, so
        // both must fall out.
        View page = AppHost.show(start("0,2,+100,45,Ann", "0,3,+101,0,Bo", "0,1,+102,8,Cy", "40,1,+103,9,Di",
                AppHost.yearAgo() + ",1,+104,6,Ed"), 1, THIS_MONTH);
        assertEquals(Arrays.asList("Incoming: 33.3 %", "Outgoing: 33.3 %", "Missed: 33.3 %"),
                AppHost.chart(page, R.id.monthlyPieChart));
        assertEquals(Arrays.asList("Cy | +102 | 8Sec | " + AppHost.day(0) + " | Incoming"),
                AppHost.list(page, R.id.thisMonthCall_recycler_view));
    }

    @Test
    public void billDateTabCountsEachDateOfThePeriodInDateOrder() {
        // A start day one before today's day starts the period yesterday, even on the 1st.
        DrawerActivity.spinner_count = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // With the period starting yesterday, the call two days back is outside. Yesterday counts
        // 1 and today 2, listed oldest date first, and the list keeps only the incoming Ann and
        // Cy.
        View page = AppHost.show(start("0,1,+100,45,Ann", "0,2,+101,5,Bo", "1,1,+102,7,Cy", "2,1,+103,9,Di"), 1, BILL_DATE);
        assertEquals(Arrays.asList(AppHost.day(1) + ": 1.0", AppHost.day(0) + ": 2.0"), AppHost.chart(page, R.id.billdatePieChart));
        assertEquals(Arrays.asList("Ann | +100 | 45Sec | " + AppHost.day(0) + " | Incoming",
                "Cy | +102 | 7Sec | " + AppHost.day(1) + " | Incoming"), AppHost.list(page, R.id.my_recycler_view10));
    }

    @Test
    @Config(qualifiers = "de")
    public void billDateTabReadsDatesInTheDevicesLanguage() {
        DrawerActivity.spinner_count = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // Under the de qualifier the stored dates must still be read back: Cy yesterday and Ann
        // today count 1 each, and Di two days back stays outside.
        View page = AppHost.show(start("0,1,+100,45,Ann", "1,1,+102,7,Cy", "2,1,+103,9,Di"), 1, BILL_DATE);
        assertEquals(Arrays.asList(AppHost.day(1) + ": 1.0", AppHost.day(0) + ": 1.0"), AppHost.chart(page, R.id.billdatePieChart));
    }

    @Test
    public void billingPeriodStartingAfterTodayBeginsLastMonth() {
        // The start day is today's day + 1 of last month, rolled on as the app's lenient parse does.
        Calendar start = Calendar.getInstance();
        // One past today's day, so the period has to have begun last month.
        int startDay = start.get(Calendar.DAY_OF_MONTH) + 1;
        DrawerActivity.spinner_count = startDay;
        start.add(Calendar.MONTH, -1);
        start.set(Calendar.DAY_OF_MONTH, 1);
        // From the 1st of last month, adding startDay - 1 days rolls over a short month, e.g. on
        // 31 March startDay is 32 and 1 February plus 31 days is 4 March.
        start.add(Calendar.DATE, startDay - 1);
        int daysAgo = 0;
        // The start is the 1st of this month plus today's day minus last month's length, which is
        // always before today, so this count back ends.
        while (!AppHost.day(daysAgo).equals(new SimpleDateFormat("dd-MMM-yyyy").format(start.getTime()))) {
            daysAgo++;
        }
        // Bo on the start day is inside the period and Cy the day before is not, so the list holds
        // Ann and Bo.
        View page = AppHost.show(start("0,1,+100,45,Ann", daysAgo + ",1,+101,5,Bo", (daysAgo + 1) + ",1,+102,7,Cy"), 1, BILL_DATE);
        assertEquals(Arrays.asList("Ann | +100 | 45Sec | " + AppHost.day(0) + " | Incoming",
                "Bo | +101 | 5Sec | " + AppHost.day(daysAgo) + " | Incoming"), AppHost.list(page, R.id.my_recycler_view10));
    }

    @Test
    public void eachIconFiltersItsTabsListAndSwapsImages() {
        // Today and yesterday each get one call of types 1, 2 and 3, so every filter on every tab
        // finds rows, since today falls in this month and in the period from the 1st.
        DrawerActivity drawer = start("0,1,+100,45,Ann", "0,2,+101,5,Bo", "0,3,+102,0,Cy", "0,5,+103,0,Di",
                "1,1,+104,7,Ed", "1,2,+105,9,Fi", "1,3,+106,0,Gu");
        // Each row holds a tab position, its list id and its incoming, outgoing and missed icon
        // ids; the icon ids do not follow tab order.
        int[][] tabs = {
                {TODAY, R.id.todayCall_recycler_view, R.id.button_1, R.id.button_2, R.id.button_3},
                {YESTERDAY, R.id.yesterdayCall_recycler_view, R.id.button_7, R.id.button_8, R.id.button_9},
                {THIS_MONTH, R.id.thisMonthCall_recycler_view, R.id.button_4, R.id.button_5, R.id.button_6},
                {BILL_DATE, R.id.my_recycler_view10, R.id.button_10, R.id.button_11, R.id.button_12}};
        // Type texts as the rows end with them, in icon order, which checkFilters matches against.
        String[] types = {"Incoming", "outgoing", "missedcall"};
        int[] enabled = {R.drawable.incomming_call, R.drawable.outgoing_call, R.drawable.missed_call};
        int[] disabled = {R.drawable.incomming_call_disable, R.drawable.outgoing_call_disable, R.drawable.missed_call_disable};
        for (int[] tab : tabs) {
            AppHost.checkFilters(AppHost.show(drawer, 1, tab[0]), tab[1], new int[]{tab[2], tab[3], tab[4]},
                    types, enabled, disabled);
        }
    }

    @Test
    public void aRecreatedViewCountsFromZero() {
        DrawerActivity drawer = start("0,1,+100,45,Ann", "0,3,+101,0,Bo", "1,2,+102,3,Cy");
        View first = AppHost.show(drawer, 1, TODAY);
        // The pagers keep only the shown tab and its neighbours, so moving to BILL_DATE drops
        // TODAY's view and the next show builds it again.
        AppHost.show(drawer, 1, BILL_DATE);
        View today = AppHost.show(drawer, 1, TODAY);
        assertEquals(false, first == today);
        // The rebuilt view must count Ann's incoming and Bo's missed call once each, not added on
        // top of the first build.
        assertEquals(Arrays.asList(1f, 1f), AppHost.values(today, R.id.todayPieChart));
        assertEquals(Arrays.asList(1f), AppHost.values(AppHost.show(drawer, 1, YESTERDAY), R.id.yesterdayPieChart));
        // substring(3) of dd-MMM-yyyy is MMM-yyyy; only when yesterday shares it does Cy's
        // outgoing call add a third slice to this month.
        boolean yesterdayThisMonth = AppHost.day(1).substring(3).equals(AppHost.day(0).substring(3));
        assertEquals(yesterdayThisMonth ? Arrays.asList(1f, 1f, 1f) : Arrays.asList(1f, 1f),
                AppHost.values(AppHost.show(drawer, 1, THIS_MONTH), R.id.monthlyPieChart));
    }

    @Test
    public void callLogHelperMapsTypesAndNamesNewestFirst() {
        // Types 1, 2, 3 and 6 come back as Incoming, outgoing, missedcall and missedcall, an empty
        // name becomes Unknown, and the helper lists newest first, the reverse of the order given.
        Phone.play(Arrays.asList("3,1,+100,45,Ann", "2,2,+101,5,", "1,3,+102,0,Cy", "0,6,+103,0,Di"),
                Collections.<String>emptyList(), Collections.<String>emptyList());
        // The helper runs without launching an activity, so the static context is set here by hand
        // first.
        ComClass.ctx = org.robolectric.RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        for (CallInformation call : new DataFetchingHelper().getAllCallsLog()) {
            calls.add(call.getName() + " " + call.getNumber() + " " + call.getDuration() + " " + call.getDate() + " " + call.getType());
        }
        assertEquals(Arrays.asList("Di +103 0 " + AppHost.day(0) + " missedcall", "Cy +102 0 " + AppHost.day(1) + " missedcall",
                "Unknown +101 5 " + AppHost.day(2) + " outgoing", "Ann +100 45 " + AppHost.day(3) + " Incoming"), calls);
    }
}
