// Stand-in for a Material internal (a shape drawable's elevation state), under the decompiled name that CommonUtils uses.
package shape;

import android.graphics.drawable.Drawable;

import elevation.ElevationOverlay;

/** A background drawable that draws itself by its elevation and its parents' elevation. */
public abstract class ElevatedDrawable extends Drawable {
    public final State state = new State();

    /** Redraws with the elevation now in state. */
    public void updateElevation() {
        invalidateSelf();
    }

    public static final class State {
        public float elevation;
        public float parentElevation;
        public ElevationOverlay overlay;
    }
}
