// Stand-in for an AdMob SDK internal (not served), under the decompiled name that CommonUtils uses.
package support;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/** Helpers for the ad code's background work. */
public final class CapacityUtils {
    private CapacityUtils() {}

    /** Logs a failure of future under the name of the task. */
    public static <V> void attachLogging(ListenableFuture<V> future, final String taskName) {
        Futures.addCallback(future, new FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {}

            @Override
            public void onFailure(Throwable t) {
                Log.e("Ads", taskName + " failed", t);
            }
        }, MoreExecutors.directExecutor());
    }
}
