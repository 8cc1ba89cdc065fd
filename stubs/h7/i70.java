package h7;

import android.util.Log;

/**
 * Stand-in for an AdMob internal (obfuscated name kept; AdMob is not served): the SDK's error log.
 */
public final class i70 {
    private i70() {}

    public static void c(String message) {
        Log.e("Ads", String.valueOf(message));
    }
}
