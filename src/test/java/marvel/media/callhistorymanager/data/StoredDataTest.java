/*
 * Writes two rows into the dataInfo table through DatabaseHelper. It then hosts each of two data
 * fragments in a bare FragmentActivity and checks its list and its pair of icons. The rows are
 * written once, before the loop, and both fragments read the same rows.
 */
package marvel.media.callhistorymanager.data;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import marvel.media.callhistorymanager.AppHost;
import marvel.media.callhistorymanager.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J13: the stored data lists open in a plain FragmentActivity and list NetworkData.db's rows. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    private static View open(Fragment fragment) {
        // commitNow adds the fragment at once and idle runs what it posted, so getView and the
        // list are ready on return.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return fragment.getView();
    }

    @Test
    public void bothListsShowEveryStoredRowAndTheirIconsToggle() {
        // The two rows carry different dates, yet both screens must list both, so neither list
        // filters by them; each row shows send before receive.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "insert into dataInfo (name, uid, send, receive, date) values (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)",
                new Object[]{"Mail", 10123, 4, 25, "16-Dec-2026", "Maps", 10124, 0, 7, "17-Dec-2026"});
        Object[][] screens = {
                {new TodaydataFrag(), R.id.todayData_recycler_view, R.id.button_5, R.id.button_4},
                {new YesterdaydataFrag(), R.id.yesterdayData_recycler_view, R.id.button_6, R.id.button_7}};
        for (Object[] screen : screens) {
            View page = open((Fragment) screen[0]);
            assertEquals(Arrays.asList("Mail | Send | 4KB | Receive | 25KB", "Maps | Send | 0KB | Receive | 7KB"),
                    AppHost.rows((RecyclerView) page.findViewById((Integer) screen[1])));
            int wifi = (Integer) screen[2], call = (Integer) screen[3];
            // Wifi starts off and one click turns it on; clicking call then turns call on and wifi
            // back off.
            assertEquals(R.drawable.wifi_disable, AppHost.image(page, wifi));
            page.findViewById(wifi).performClick();
            assertEquals(R.drawable.wifi, AppHost.image(page, wifi));
            assertEquals(R.drawable.call_1_disable, AppHost.image(page, call));
            page.findViewById(call).performClick();
            assertEquals(R.drawable.call_1, AppHost.image(page, call));
            assertEquals(R.drawable.wifi_disable, AppHost.image(page, wifi));
        }
    }
}
