/*
 * Drives one launch of MainActivity under Robolectric, with Phone.Traffic registered as a shadow,
 * after Phone.play has queued two calls, one message and one app's traffic. The main looper is
 * stepped by hand. After the background run, one task must show "Loading". Idling the rest fills
 * ComClass's shared lists and starts DrawerActivity. Expected dates are built at run time, so they
 * follow the day the test runs.
 */
package marvel.media.callhistorymanager;

import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.activity.MainActivity;
import marvel.media.callhistorymanager.common.ComClass;
import marvel.media.callhistorymanager.data.DataInformation;
import phone.Phone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher shows the loading screen, loads the phone's data and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Traffic.class)
public class LaunchTest {

    @Test
    public void launchLoadsCallsMessagesAndAppsThenOpensDrawer() {
        // The second call's empty last field must come out as "Unknown", and the message's empty
        // number as "No Receiver".
        Phone.play(Arrays.asList("1,1,+100,30,Ann", "0,3,+200,0,"),
                Arrays.asList("0,2,,hello"),
                Arrays.asList("com.example.mail,Mail,10123,25000,4000"));
        AppHost host = new AppHost();
        MainActivity main = host.launch();
        assertEquals(View.VISIBLE, ((AVLoadingIndicatorView) main.findViewById(R.id.avi)).getVisibility());

        host.runBackground();
        // Only one task runs here, so the text is read while later posted work still waits.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("Loading", ((TextView) main.findViewById(R.id.progress_text)).getText().toString());

        shadowOf(getMainLooper()).idle();
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so on the 1st, yesterday is the last day of
        // the month before.
        cal.add(Calendar.DATE, -1);
        // The day-0 missed call must come first and the day-1 call second, the reverse of the
        // played order.
        assertEquals(2, ComClass.CallArray.size());
        assertEquals("Unknown", ComClass.CallArray.get(0).getName());
        assertEquals("missedcall", ComClass.CallArray.get(0).getType());
        assertEquals(today, ComClass.CallArray.get(0).getDate());
        assertEquals("Ann", ComClass.CallArray.get(1).getName());
        assertEquals("Incoming", ComClass.CallArray.get(1).getType());
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(cal.getTime()), ComClass.CallArray.get(1).getDate());
        assertEquals(1, ComClass.MessageArray.size());
        assertEquals("No Receiver", ComClass.MessageArray.get(0).getNumber());
        assertEquals("SENT", ComClass.MessageArray.get(0).getType());

        DataInformation mail = null;
        // The last Mail row wins; with none, mail stays null and the first assertion below throws.
        for (DataInformation app : ComClass.DataArray) {
            if ("Mail".equals(app.getApp_name())) {
                mail = app;
            }
        }
        // 25000 and 4000 must give 25 and 4, which fits whole division by 1000 rather than 1024.
        assertEquals(25, mail.getData_receive());
        assertEquals(4, mail.getData_send());
        assertEquals(today, mail.getDate());

        assertEquals(DrawerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
