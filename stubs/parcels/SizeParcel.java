// Stand-in for an AdMob SDK internal (not served), under the decompiled name that CommonUtils uses.
package parcels;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/** The size of an ad slot: the first of the given sizes, or fluid when that one is FLUID. */
public final class SizeParcel {
    public final int width;
    public final int height;
    public final boolean fluid;

    public SizeParcel(Context context, AdSize[] sizes) {
        AdSize first = sizes[0];
        fluid = first == AdSize.FLUID;
        width = first.getWidth();
        height = first.getHeight();
    }
}
