package marvel.media.callhistorymanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.activity.MainActivity;
import marvel.media.callhistorymanager.callfragment.CallLogPager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: launches MainActivity as the launcher does, runs its background load when
 * asked, follows the intent it starts into DrawerActivity, and reads what a page shows.
 */
public final class AppHost {
    /** Background work of AsyncTasks, held until the caller runs it. */
    public final List<Runnable> background = new ArrayList<>();
    public ActivityController<MainActivity> main;

    /** Shows the loading screen; the load waits in {@link #background}. */
    public MainActivity launch() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main.get();
    }

    /** Runs the waiting background work; its results reach the main thread on the next idle. */
    public void runBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
    }

    /** Launches, loads, and opens the activity that MainActivity starts. */
    public DrawerActivity start() {
        launch();
        runBackground();
        shadowOf(getMainLooper()).idle();
        return follow(main.get()).get();
    }

    public static ActivityController<DrawerActivity> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(DrawerActivity.class, next).setup();
    }

    /** Measures and lays out the whole window, as a frame on the screen would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /**
     * Shows a page of the main screen and, on a page with tabs, one tab; returns its view. As on
     * the screen, the pagers keep only the shown page and its neighbours.
     */
    public static View show(DrawerActivity drawer, int page, int tab) {
        ViewPager pages = drawer.findViewById(R.id.container);
        layout(drawer);
        pages.setCurrentItem(page, false);
        shadowOf(getMainLooper()).idle();
        layout(drawer);
        View view = ((CallLogPager) pages.getAdapter()).getItem(page).getView();
        ViewPager tabs = findPager(view);
        if (tabs == null) {
            return view;
        }
        tabs.setCurrentItem(tab, false);
        shadowOf(getMainLooper()).idle();
        layout(drawer);
        return ((CallLogPager) tabs.getAdapter()).getItem(tab).getView();
    }

    public static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    /** A day before today as the app writes dates, "dd-MMM-yyyy". */
    public static String day(int daysAgo) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("dd-MMM-yyyy").format(cal.getTime());
    }

    /** The number of days back to today's date a year ago. */
    public static int yearAgo() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);
        return Math.round((System.currentTimeMillis() - cal.getTimeInMillis()) / 86400000f);
    }

    /** The lines the chart with this id shows. */
    public static List<String> chart(View page, int id) {
        return ((Chart<?>) page.findViewById(id)).getTextLines();
    }

    /** The values of the chart's slices or points. */
    public static List<Float> values(View page, int id) {
        List<Float> values = new ArrayList<>();
        for (Entry entry : ((Chart<?>) page.findViewById(id)).getData().getDataSetByIndex(0).getYVals()) {
            values.add(entry.getVal());
        }
        return values;
    }

    /** The rows of the list with this id. */
    public static List<String> list(View page, int id) {
        return rows((RecyclerView) page.findViewById(id));
    }

    /** The image an ImageView shows, as its drawable resource. */
    public static int image(View page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps each of a tab's three filter icons, last first, and checks that the list then holds
     * only rows of that icon's type, and that the tapped icon alone shows its enabled image.
     */
    public static void checkFilters(View page, int listId, int[] icons, String[] types, int[] enabled, int[] disabled) {
        for (int icon = 2; icon >= 0; icon--) {
            page.findViewById(icons[icon]).performClick();
            List<String> rows = list(page, listId);
            assertFalse(rows.isEmpty());
            for (String row : rows) {
                assertTrue(row, row.endsWith(" | " + types[icon]));
            }
            for (int other = 0; other < 3; other++) {
                assertEquals(other == icon ? enabled[other] : disabled[other], image(page, icons[other]));
            }
        }
    }

    /** Each row of the list, bound through its adapter, as its texts joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            texts(holder.itemView, texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
