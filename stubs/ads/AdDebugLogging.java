// Stand-in (not served) for an internal of the AdMob SDK, under the decompiled name that CommonUtils.java uses.
package ads;

/** Whether ad debug logging is on; read and written under LOCK. */
public final class AdDebugLogging {
    public static final Object LOCK = new Object();
    public static boolean enabled;

    private AdDebugLogging() {}
}
