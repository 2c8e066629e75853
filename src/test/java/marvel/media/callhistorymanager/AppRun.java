/*
 * Drives the whole app once under Robolectric as a walkthrough rather than a check. It plays
 * recorded phone data, launches the loading screen and runs its background load, then opens
 * DrawerActivity and visits each page and, where a page holds its own ViewPager, each of its tabs.
 * At every stop it prints the views' text, chart lines and bound list rows and saves a PNG of the
 * window. Nothing is asserted; the printed output and pictures are the result.
 */
package marvel.media.callhistorymanager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.callfragment.CallLogPager;
import phone.Phone;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: plays the phone from stubs/phone/ (or -Dphone=DIR), launches MainActivity as
 * the launcher does, follows it into DrawerActivity and prints what every page and tab shows.
 * Pictures of the loading screen and of each page and tab go to target/screens/.
 * Run: mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Traffic.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final File screens = new File("target/screens");

    @Test
    public void run() throws IOException {
        // mkdirs also creates missing parents; its false result when the folder already exists is
        // ignored.
        screens.mkdirs();
        Phone.play(Phone.dataDir());
        AppHost host = new AppHost();
        Activity main = host.launch();
        host.runBackground();
        // runOneTask handles only the next queued main-thread task, so the loading screen is
        // pictured before idle drains the rest.
        shadowOf(getMainLooper()).runOneTask();
        save(main, "0-loading");
        shadowOf(getMainLooper()).idle();

        // Same order as AppHost.start: idle first, then build DrawerActivity from the intent
        // MainActivity started.
        DrawerActivity drawer = AppHost.follow(main).get();
        ViewPager pages = drawer.findViewById(R.id.container);
        CallLogPager adapter = (CallLogPager) pages.getAdapter();
        for (int page = 0; page < adapter.getCount(); page++) {
            pages.setCurrentItem(page);
            // Idle lets the pager finish its queued fragment work before the page's view is read
            // below.
            shadowOf(getMainLooper()).idle();
            // Titles are trimmed, as DrawerActivityTest does, and the trimmed text also names the
            // file, e.g. page index 0 titled HOME becomes 1-HOME.png.
            String title = adapter.getPageTitle(page).toString().trim();
            View view = adapter.getItem(page).getView();
            // A page with no nested pager is printed and pictured once; one with a nested pager is
            // walked tab by tab instead.
            ViewPager tabs = AppHost.findPager(view);
            if (tabs == null) {
                System.out.println("== " + title);
                print(view);
                save(drawer, (page + 1) + "-" + title);
                continue;
            }
            CallLogPager tabAdapter = (CallLogPager) tabs.getAdapter();
            for (int tab = 0; tab < tabAdapter.getCount(); tab++) {
                tabs.setCurrentItem(tab);
                shadowOf(getMainLooper()).idle();
                String tabTitle = tabAdapter.getPageTitle(tab).toString();
                System.out.println("== " + title + " / " + tabTitle);
                Fragment fragment = tabAdapter.getItem(tab);
                print(fragment.getView());
                // Page and tab numbers count from 1 in file names and spaces in the tab title
                // become underscores, so tab index 1 of page index 1 gives 2-<page>-2-<tab>.png.
                save(drawer, (page + 1) + "-" + title + "-" + (tab + 1) + "-" + tabTitle.replace(' ', '_'));
            }
        }
    }

    /** Text, charts and list rows of view, in layout order; rows are bound through the adapter. */
    private static void print(View view) {
        // Views with no id get an empty label, since getResourceEntryName throws for NO_ID.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // RecyclerView and Chart are themselves ViewGroups, so they are tested first to print them
        // whole instead of descending into their children.
        if (view instanceof Chart) {
            System.out.println("chart " + id + ": " + ((Chart<?>) view).getTextLines());
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            List<String> rows = AppHost.rows(list);
            System.out.println("list " + id + ": " + rows.size() + " rows");
            for (String row : rows) {
                System.out.println("  " + row);
            }
        } else if (view instanceof TextView) {
            System.out.println(id + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        AppHost.layout(activity);
        // The bitmap takes the decor's size after layout, so layout must run first; a zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            // PNG is lossless, so the quality 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen " + name + ".png)");
    }
}
