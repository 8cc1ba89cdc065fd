// Stand-in for androidx.core ViewCompat internals that are not public, under the decompiled name that CommonUtils uses.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/** View helpers: the animators started for views, and the elevation of a view. */
public final class ViewUtils {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = new WeakHashMap<>();

    private ViewUtils() {}

    public static final class Api21 {
        private Api21() {}

        public static float getElevation(View view) {
            return view.getElevation();
        }
    }
}
