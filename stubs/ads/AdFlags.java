// Stand-in (not served) for an internal of the AdMob SDK, under the decompiled name that CommonUtils.java uses.
package ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** Switches of the ad code; off unless set. */
public final class AdFlags {
    /** Whether the device's developer settings are read to turn on debug logging. */
    public static final AtomicBoolean debugSettingsFlag = new AtomicBoolean(false);

    private AdFlags() {}
}
