package lesson.assets;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One value kept in SharedPreferences under a preferences name and a key.
 */
public class AdCounter {
    /**
     * Where the ad-free purchase count is stored. Nothing in the app records a purchase, so the
     * count stays 0 (unpaid).
     */
    public static final String PURCHASE_PREFS = "pref_name_purchase";
    public static final String PURCHASE_KEY = "pref_key_purchase";

    public String prefsName;
    public String key;

    public AdCounter(String prefsName, String key) {
        this.prefsName = prefsName;
        this.key = key;
    }

    public SharedPreferences prefs(Context context) {
        // Instances with the same prefsName share one private preferences file.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(Context context) {
        // A missing key reads as 0, so on a fresh install getSavedCount returns 0.
        return prefs(context).getInt(key, 0);
    }

    public void putInt(Context context, int value) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Storing an int and a boolean under the same key makes the getter of the other type throw
     * ClassCastException.
     */
    public boolean getBoolean(Context context) {
        // A missing key reads as false, so isEnabled starts off.
        return prefs(context).getBoolean(key, false);
    }

    public void putBoolean(Context context, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public boolean isEnabled(Context context) {
        return getBoolean(context);
    }

    public void setEnabled(Context context, boolean enabled) {
        putBoolean(context, enabled);
    }

    public static int getSavedCount(Context context) {
        return new AdCounter(PURCHASE_PREFS, PURCHASE_KEY).getInt(context);
    }

    public static int getCount(Context context) {
        return getSavedCount(context);
    }

    /**
     * Stand-in: the new-app promotion dialog is an ad, which this build does not include, so
     * nothing is shown.
     */
    public void showDialog() {
        System.err.println("AdCounter.showDialog: ad stand-in, no promotion is shown");
    }
}
