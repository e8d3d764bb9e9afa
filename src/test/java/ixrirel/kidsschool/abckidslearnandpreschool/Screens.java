package ixrirel.kidsschool.abckidslearnandpreschool;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

/**
 * Test helper: opens the screens the way the app does, each from the intent that the screen
 * before it started.
 */
public class Screens {

    /** Runs the main looper's posted work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the activity that {@code from} started last, from that very intent. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The start screen, then the home menu opened by its Start button. */
    public static ABC123_MainActivity home() {
        ABC123_StartActivity start = Robolectric.buildActivity(ABC123_StartActivity.class).setup().get();
        start.findViewById(R.id.btnstart).performClick();
        return next(start);
    }

    /** The home menu's tab {@code tabId}, then the tile {@code tileId} on it: the grid it opens. */
    public static <T extends Activity> T grid(int tabId, int tileId) {
        ABC123_MainActivity home = home();
        home.findViewById(tabId).performClick();
        idle();
        View tile = home.findViewById(tileId);
        tile.performClick();
        return next(home);
    }
}
