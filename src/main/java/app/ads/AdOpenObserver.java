/*
 * Reacts to a sheet state change. Once the sheet reports OPENED, it tears down the ad provider
 * held in AdManager: it destroys each banner ad host and each cached ad handle, then drops the
 * provider reference. Each collection is copied before it is cleared, and only the copy is walked
 * for destroy calls, so the live collections are already empty while destruction runs. Other
 * states leave everything untouched.
 */
package app.ads;

import androidx.lifecycle.Observer;

import app.billing.SheetState;

import ad.control.AdHandle;
import ad.control.AdManager;
import ad.control.NativeAdHost;

import com.rallevex.ad.AdProvider;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class AdOpenObserver implements Observer {
    /**
     * Shared instance with no fields of its own; onChanged reads and writes only AdManager's
     * static provider field.
     */
    public static final AdOpenObserver instance = new AdOpenObserver();

    @Override
    public final void onChanged(Object obj) {
        // Only OPENED triggers teardown; the cast throws ClassCastException if a value that is not
        // a SheetState is delivered.
        if (((SheetState) obj) == SheetState.OPENED) {
            AdManager adManager = AdManager.INSTANCE;
            AdProvider adProvider = AdManager.provider;
            if (adProvider != null) {
                adProvider.setCallback(null);
                // Copy first, then clear the live list, so the loop below walks the copy; with an
                // empty list the loop does nothing.
                Iterable handles = CollectionsKt.toList(adProvider.getBannerAds());
                adProvider.getBannerAds().clear();
                for (NativeAdHost handle : (Iterable<NativeAdHost>) handles) {
                    handle.destroy();
                }
                Map nativeAdHosts = adProvider.getAdCache();
                // Throws if getAdCache returns null.
                Intrinsics.checkNotNullParameter(nativeAdHosts, "<this>");
                // Snapshot the map entries as pairs before the map is cleared.
                Iterable pairs;
                // The branches only choose a list shape: an empty map, a one-entry map and a
                // larger map all yield one pair per entry, e.g. a 3-entry map gives an ArrayList
                // of 3 pairs.
                if (nativeAdHosts.size() == 0) {
                    pairs = EmptyList.INSTANCE;
                } else {
                    Iterator iterator = nativeAdHosts.entrySet().iterator();
                    if (!iterator.hasNext()) {
                        pairs = EmptyList.INSTANCE;
                    } else {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!iterator.hasNext()) {
                            pairs = CollectionsKt.listOf(new Pair<>(entry.getKey(), entry.getValue()));
                        } else {
                            ArrayList list = new ArrayList<>(nativeAdHosts.size());
                            list.add(new Pair(entry.getKey(), entry.getValue()));
                            do {
                                Map.Entry nextEntry = (Map.Entry) iterator.next();
                                list.add(new Pair(nextEntry.getKey(), nextEntry.getValue()));
                            } while (iterator.hasNext());
                            pairs = list;
                        }
                    }
                }
                // Cleared after the snapshot, so the cache is empty before the first destroy runs;
                // each value must be an AdHandle or the cast fails.
                adProvider.getAdCache().clear();
                for (Pair pair : (Iterable<Pair>) pairs) {
                    ((AdHandle) pair.getSecond()).destroy();
                }
            }
            // Runs for OPENED even when no provider was set, so the field is null after every
            // OPENED change.
            AdManager.provider = null;
        }
    }
}
