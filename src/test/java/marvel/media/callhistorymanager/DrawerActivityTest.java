/*
 * Starts the app with one call and one message and checks DrawerActivity's main screen as a whole:
 * the four tab titles in order, the drawer header built from the device's manufacturer and model,
 * each drawer item selecting its page and closing the drawer, and back finishing the activity.
 */
package marvel.media.callhistorymanager;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;

import marvel.media.callhistorymanager.activity.DrawerActivity;
import phone.Phone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the main screen's tabs, drawer items, drawer header and back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Traffic.class)
public class DrawerActivityTest {

    @Test
    public void tabsDrawerItemsHeaderAndBack() {
        // The header asserted below joins this manufacturer, first letter capitalised, and the
        // model with a space.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("Phone X1");
        Phone.play(Arrays.asList("0,1,+100,30,Ann"), Arrays.asList("0,1,+100,hi"), Collections.<String>emptyList());
        DrawerActivity drawer = new AppHost().start();

        TabLayout tabs = drawer.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"HOME", "CALLS", "MESSAGE", "DATA"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString().trim());
        }

        NavigationView nav = drawer.findViewById(R.id.nav_view);
        assertEquals("Acme Phone X1", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv1)).getText().toString());

        DrawerLayout layout = drawer.findViewById(R.id.drawer_layout);
        ViewPager pager = drawer.findViewById(R.id.container);
        // Items run from the last page back to the first, so each selection must really move the
        // pager instead of leaving it on page 0.
        int[] items = {R.id.nav_data, R.id.nav_message, R.id.nav_call, R.id.nav_home};
        int[] pages = {3, 2, 1, 0};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened before each item so the check that it closed afterwards tests
            // the item's action.
            layout.openDrawer(GravityCompat.START);
            nav.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertFalse(layout.isDrawerOpen(GravityCompat.START));
        }

        // The loop leaves the drawer closed, so back must finish the activity rather than close a
        // drawer.
        drawer.onBackPressed();
        assertTrue(drawer.isFinishing());
    }
}
