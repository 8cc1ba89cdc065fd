/*
 * Handles a Boolean activity result for a capture saved at the owner's save URI. When the owner's
 * mediaType is nonzero and the result is true, it reads the file's duration and builds a selected
 * MediaItem from the URI and owner fields. It then imports that item through the view model, with
 * MediasSelectedLambda as the follow-up. In every other case it deletes the file at the save URI.
 */
package app.media.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.media.model.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class DurationResultHandler implements androidx.activity.result.ActivityResultCallback<Boolean> {

    public final MediaPickerActivity owner;

    public DurationResultHandler(MediaPickerActivity owner) { this.owner = owner; }

    @Override
    public final void onActivityResult(Boolean it) {
        try {
        MediaPickerActivity owner = this.owner;
        Boolean granted = (Boolean) it;
Intrinsics.checkNotNullParameter((Object)owner, "this$0");
if (owner.mediaType != 0) {
    Intrinsics.checkNotNullExpressionValue(granted, "it");
    if (granted.booleanValue()) {
    Uri saveUri = owner.getSaveUri();
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    String duration = null;
    try {
        retriever.setDataSource((Context)owner, saveUri);
        // key 9: duration in milliseconds
        duration = retriever.extractMetadata(9);
    }
    catch (Exception e) {
    }
    finally {
        // The retriever is released on both the success and the failure path of the metadata read.
        retriever.release();
    }
    // A failed read leaves duration null, which falls back to "0" and gives a 0 ms item. A
    // non-numeric string would make parseLong throw, and the outer catch rethrows it.
    long duration2 = Long.parseLong((String)((duration != null) ? duration : "0"));
    String string = owner.getSaveUri().toString();
    final long mediaDuration = owner.mediaDuration;
    int mediaType = owner.mediaType;
    Intrinsics.checkNotNullExpressionValue(string, "toString()");
    owner.getViewModel().importMedia(new MediaItem(0L, string, -1L, mediaType, mediaDuration, 0L, duration2, false, true, true), true, new MediasSelectedLambda(owner));
    return;
    }
}
    // Reached when mediaType is 0 or the result is false; any failure of the delete is ignored.
    try {
        owner.getContentResolver().delete(owner.getSaveUri(), null, null);
    }
    catch (Exception e2) {}
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    // Rethrows checked exceptions (such as from release()) unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
