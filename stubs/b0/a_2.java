package b0;

/**
 * Stand-in for an unidentified, obfuscated library member (package b0) that only the unused
 * lazy value of app.support.RegionHelper reads. Nothing is known of what it gives, so it gives
 * nothing.
 */
public final class a_2 {
    private a_2() {}

    public static Object f() {
        return null;
    }
}
