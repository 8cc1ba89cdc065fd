// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), which is not served here: keeps the set-up it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appKey;
    public static String channel;
    public static boolean logEnabled;

    /**
     * The stub ignores deviceType and pushSecret.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
