package ads;

import android.content.Context;

/**
 * Stand-in for the analytics session tracker, which this build does not include: it records
 * nothing.
 */
public class SessionTracker {
    public static void track(Context context) {
    }
}
