/*
 * Tests the HOME page's three pies for calls, messages and data with its month picker, and the
 * DATA page's app list, date texts and totals, on rows played through Phone.play. Call and message
 * rows lead with days before today; data rows hold package, label, a number, then received and
 * sent bytes, as the asserted KB values show. Helpers turn a month offset into a days-back count
 * for rows and drive the DatePickerDialog the month button opens.
 */
package marvel.media.callhistorymanager;

import android.app.DatePickerDialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.common.ComClass;
import marvel.media.callhistorymanager.data.DataInformation;
import phone.Phone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J3 and J12: the HOME and DATA pages, on phone data given here. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Traffic.class)
public class HomeDataTest {
    private static final int HOME = 0, DATA = 3;

    /** How many days before today the 15th of the month that lies months before this one is. */
    private static int daysAgo(int months) {
        // Callers here pass only 1, so the wanted 15th always lies before today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -months);
        day.set(Calendar.DAY_OF_MONTH, 15);
        String wanted = new SimpleDateFormat("dd-MMM-yyyy").format(day.getTime());
        Calendar cal = Calendar.getInstance();
        int days = 0;
        // Steps back a day at a time until the text matches, so the count follows the calendar,
        // e.g. on the 3rd, with last month 30 days long, the 15th of last month is 18 days back.
        while (!new SimpleDateFormat("dd-MMM-yyyy").format(cal.getTime()).equals(wanted)) {
            cal.add(Calendar.DATE, -1);
            days++;
        }
        return days;
    }

    /** Opens the month button's date picker, sets the 15th of the month months back, and OKs it. */
    private static void pick(DrawerActivity drawer, View home, int months) {
        home.findViewById(R.id.exam).performClick();
        // Idle lets the dialog fragment opened by the click commit before it is looked up by tag.
        shadowOf(getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) drawer.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -months);
        // Only year and month come from the offset; both Calendar and DatePickerDialog count
        // months from 0, and the day is fixed at 15 whatever today is.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 15);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String month(int months) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -months);
        // Locale.US fixes the English short month name expected on the button, whatever the
        // default locale.
        return new SimpleDateFormat("MMM", Locale.US).format(day.getTime());
    }

    @Test
    public void homePiesCountThePickedMonthOnly() {
        // Today has Ann and Bo incoming and Cy missed, last month's 15th has Di outgoing, and Ed
        // 200 days back and Fy a year ago lie in other months.
        int last = daysAgo(1);
        Phone.play(Arrays.asList("0,1,+100,45,Ann", "0,1,+101,5,Bo", "0,3,+102,0,Cy", last + ",2,+103,9,Di", "200,1,+104,3,Ed",
                        AppHost.yearAgo() + ",1,+105,4,Fy"),
                Arrays.asList("0,1,+100,hi", "0,2,+101,ok", last + ",3,+102,later", AppHost.yearAgo() + ",1,+103,old"),
                Arrays.asList("com.example.mail,Mail,10123,30000,10000"));
        DrawerActivity drawer = new AppHost().start();
        View home = AppHost.show(drawer, HOME, 0);
        List<String> calls = Arrays.asList("Incoming: 66.7 %", "Missed: 33.3 %");
        List<String> messages = Arrays.asList("INBOX: 50.0 %", "SENT: 50.0 %");
        // Current month: 2 of 3 calls incoming = 66.7 %, one type 1 and one type 2 message at 50 %
        // each, and 10000 sent of 40000 bytes = 25 %.
        List<String> data = Arrays.asList("Send: 25.0 %", "Receive: 75.0 %");
        assertEquals(month(0), ((TextView) home.findViewById(R.id.txt_MonthSpinner)).getText().toString());
        assertEquals(calls, AppHost.chart(home, R.id.billhomeChart));
        assertEquals(messages, AppHost.chart(home, R.id.billhomeChart1));
        assertEquals(data, AppHost.chart(home, R.id.billhomeChart3));

        pick(drawer, home, 1);
        assertEquals(month(1), ((TextView) home.findViewById(R.id.txt_MonthSpinner)).getText().toString());
        // Last month holds only Di's outgoing call and the type 3 message, so Outgoing 100 % with
        // Missed 0 %, and DRAFT 100 % with SENT 0 %.
        assertEquals(Arrays.asList("Outgoing: 100.0 %", "Missed: 0.0 %"), AppHost.chart(home, R.id.billhomeChart));
        assertEquals(Arrays.asList("SENT: 0.0 %", "DRAFT: 100.0 %"), AppHost.chart(home, R.id.billhomeChart1));

        pick(drawer, home, 0);
        assertEquals(calls, AppHost.chart(home, R.id.billhomeChart));
        assertEquals(messages, AppHost.chart(home, R.id.billhomeChart1));

        // Four months back has no rows, so a toast appears and all three pies keep the current
        // month's figures.
        pick(drawer, home, 4);
        assertEquals("data is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, AppHost.chart(home, R.id.billhomeChart));
        assertEquals(messages, AppHost.chart(home, R.id.billhomeChart1));
        assertEquals(data, AppHost.chart(home, R.id.billhomeChart3));
    }

    @Test
    @Config(qualifiers = "de")
    public void homeMonthPickWorksInTheDevicesLanguage() {
        Phone.play(Arrays.asList("0,1,+100,45,Ann", "0,3,+101,0,Bo", daysAgo(1) + ",2,+103,9,Di"), Collections.<String>emptyList(),
                Collections.<String>emptyList());
        DrawerActivity drawer = new AppHost().start();
        View home = AppHost.show(drawer, HOME, 0);
        pick(drawer, home, 1);
        // Under the de qualifier the pick of last month must still find Di's single outgoing call,
        // giving slice values 1 and 0.
        assertEquals(Arrays.asList(1f, 0f), AppHost.values(home, R.id.billhomeChart));
    }

    @Test
    public void dataPageListsAppsAndTotalsToday() {
        // Maps receives 2200000000 bytes, above the int maximum of 2147483647, and must still list
        // as 2200000KB.
        Phone.play(Collections.<String>emptyList(), Collections.<String>emptyList(),
                Arrays.asList("com.example.mail,Mail,10123,30000,10000", "com.example.maps,Maps,10124,2200000000,0"));
        View page = AppHost.show(new AppHost().start(), DATA, 0);
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()),
                ((TextView) page.findViewById(R.id.txtDisplay5)).getText().toString());
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()),
                ((TextView) page.findViewById(R.id.txtDisplay6)).getText().toString());
        List<String> rows = AppHost.rows((RecyclerView) page.findViewById(R.id.todayData_recycler_view));
        assertEquals(true, rows.contains("Mail | Send | 10KB | Receive | 30KB"));
        assertEquals(true, rows.contains("Maps | Send | 0KB | Receive | 2200000KB"));
        assertEquals(Arrays.asList("Send: 0.0 %", "Receive: 100.0 %"), AppHost.chart(page, R.id.dataPieChart));
        // Sent is 10 of 2200040 KB, about 0.0005 %, printed as 0.0 %, while the slice values stay
        // 10 and 30 + 2200000 = 2200030.
        assertEquals(Arrays.asList(10f, 2200030f), AppHost.values(page, R.id.dataPieChart));
    }

    @Test
    public void rebuiltPagesCountFromZeroAndTotalOnlyToday() {
        Phone.play(Arrays.asList("0,1,+100,45,Ann", "0,2,+101,5,Bo"), Arrays.asList("0,1,+100,hi"),
                Arrays.asList("com.example.mail,Mail,10123,30000,10000"));
        DrawerActivity drawer = new AppHost().start();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // A row dated yesterday is added to the shared Parent data list after launch; the rebuilt
        // pages must leave it out of their totals.
        ComClass.ParentDataArray.add(new DataInformation("Old", 1, 900, 900,
                new SimpleDateFormat("dd-MMM-yyyy").format(yesterday.getTime())));
        View home = AppHost.show(drawer, HOME, 0);
        View data = AppHost.show(drawer, DATA, 0);
        // Moving between HOME at 0 and DATA at 3 drops each from the pager, so the second show of
        // each builds its view again.
        View rebuiltHome = AppHost.show(drawer, HOME, 0);
        View rebuiltData = AppHost.show(drawer, DATA, 0);
        assertEquals(false, home == rebuiltHome || data == rebuiltData);
        assertEquals(Arrays.asList(1f, 1f), AppHost.values(rebuiltHome, R.id.billhomeChart));
        // A rebuilt view must show the same one incoming and one outgoing call and 10 and 30 KB as
        // the first build, neither summed across builds nor counting the 900 row.
        assertEquals(Arrays.asList(10f, 30f), AppHost.values(rebuiltHome, R.id.billhomeChart3));
        assertEquals(Arrays.asList(10f, 30f), AppHost.values(rebuiltData, R.id.dataPieChart));
    }
}
