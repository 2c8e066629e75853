package marvel.media.callhistorymanager;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.activity.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: launches MainActivity as the launcher does, runs its background load when
 * asked, and follows the intent it starts into DrawerActivity.
 */
final class AppHost {
    /** Background work of AsyncTasks, held until the caller runs it. */
    final List<Runnable> background = new ArrayList<>();
    ActivityController<MainActivity> main;

    /** Shows the loading screen; the load waits in {@link #background}. */
    MainActivity launch() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main.get();
    }

    /** Runs the waiting background work; its results reach the main thread on the next idle. */
    void runBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
    }

    /** Launches, loads, and opens the activity that MainActivity starts. */
    DrawerActivity start() {
        launch();
        runBackground();
        shadowOf(getMainLooper()).idle();
        return follow(main.get()).get();
    }

    static ActivityController<DrawerActivity> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(DrawerActivity.class, next).setup();
    }
}
