/*
 * Holds the list of mediation configurations given to its constructor; of the four constructor
 * arguments, only that list is kept.
 */
package app.items;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import java.util.List;

public class ItemHolder {

    public final List items;

    public ItemHolder(Context context, List<MediationConfiguration> items1, Bundle bundle, AdSize bundleable) {
        items = items1;
    }

}
