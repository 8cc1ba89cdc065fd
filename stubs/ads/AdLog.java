// Stand-in (not served) for an internal of the AdMob SDK, under the decompiled name that CommonUtils.java uses.
package ads;

import android.util.Log;

/** The ad code's log. */
public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {}

    /** Logs that something failed, at the given android.util.Log priority. */
    public static void log(int priority) {
        Log.println(priority, TAG, "Ad operation failed");
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
