// Stand-in for an AdMob SDK internal (not served), under the decompiled name that CommonUtils uses.
package debug;

import android.content.Context;

import ads.AdDebugLogging;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Updates whether ad debug logging is on. The ad service that decides it is not part of this
 * build, so the setting stays as it is and the update is done at once.
 */
public final class AdDebugLogUpdater {
    private final Context context;

    public AdDebugLogUpdater(Context context) {
        this.context = context;
    }

    public ListenableFuture<Boolean> updateEnablement() {
        synchronized (AdDebugLogging.LOCK) {
            return Futures.immediateFuture(AdDebugLogging.enabled);
        }
    }
}
