// Stand-in for the AdMob SDK's MobileAds (com.google.android.gms.ads), which is not served here.
// It initialises at once; ads load, show and close without any network. A test may make loads or shows fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Test hook: while set, every ad load fails with this error. */
    public static LoadAdError testLoadError;

    /** Test hook: while set, every full-screen ad fails to show with this error. */
    public static AdError testShowError;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object status);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Hands the listener a plain Object, unlike the SDK, which passes an InitializationStatus.
        MAIN.post(() -> listener.onInitializationComplete(new Object()));
    }

    /** Runs the load's outcome on the main thread, as the SDK does: the test's error, else success. */
    public static void deliverLoad(Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
        LoadAdError error = testLoadError;
        MAIN.post(() -> {
            if (error != null) onFailed.accept(error);
            else onLoaded.run();
        });
    }

    /** Shows a full-screen ad: reports it shown, then closed (or that it failed to show). */
    public static void deliverShow(FullScreenContentCallback callback) {
        AdError error = testShowError;
        MAIN.post(() -> {
            if (callback == null) return;
            if (error != null) {
                callback.onAdFailedToShowFullScreenContent(error);
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
