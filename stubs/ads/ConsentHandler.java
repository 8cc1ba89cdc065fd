// Stand-in (not served) for an internal of the AdMob SDK, under the decompiled name that ShaderJsonHelper.java uses.
package ads;

import android.content.Context;

/** Told when consent is given or withdrawn. */
public interface ConsentHandler {
    void onMapReady(boolean enabled, Context context, AdSettings settings);
}
