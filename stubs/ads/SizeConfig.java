// Stand-in (not served) for an internal of the AdMob SDK, under the decompiled name that CommonUtils.java uses.
package ads;

/** An ad size as it is sent in a request: width and height, or fluid. */
public final class SizeConfig {
    public final int width;
    public final int height;
    public final boolean fluid;

    public SizeConfig(int width, int height, boolean fluid) {
        this.width = width;
        this.height = height;
        this.fluid = fluid;
    }
}
