package ads;

import android.content.Context;

/** Told when consent is given or withdrawn. */
public interface ConsentHandler {
    void onMapReady(boolean enabled, Context context, AdSettings settings);
}
