// Stand-in (not served) for an internal of the AdMob SDK, under the decompiled name that CommonUtils.java uses.
package ads;

import android.os.Build;

/** Facts about the device the ad code checks. */
public final class DeviceInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private DeviceInfo() {}
}
