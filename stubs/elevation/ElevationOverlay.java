// Stand-in for a Material internal (its elevation overlay state), under the decompiled name that CommonUtils uses.
package elevation;

/** Whether the theme lightens surfaces by their elevation. */
public final class ElevationOverlay {
    public boolean enabled;
}
