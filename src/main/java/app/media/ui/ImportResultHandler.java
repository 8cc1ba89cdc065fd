/*
 * Handles a Boolean activity result for the owner's save URI. When mediaType is nonzero and the
 * result is true, it imports the URI as a selected MediaItem through the view model, with
 * MediasSelectedLambda as the follow-up. Otherwise it does nothing and leaves the file in place.
 */
package app.media.ui;

import app.media.model.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class ImportResultHandler implements androidx.activity.result.ActivityResultCallback<Boolean> {

    public final MediaPickerActivity owner;

    public ImportResultHandler(MediaPickerActivity owner) { this.owner = owner; }

    @Override
    public final void onActivityResult(Boolean it) {
        MediaPickerActivity owner = this.owner;
        Boolean granted = (Boolean) it;
Intrinsics.checkNotNullParameter((Object)owner, "this$0");
if (owner.mediaType != 0) {
    Intrinsics.checkNotNullExpressionValue(granted, "it");
    if (granted.booleanValue()) {
        owner.getViewModel().isSingleSelect();
        String string = owner.getSaveUri().toString();
        long mediaDuration = owner.mediaDuration;
        int mediaType = owner.mediaType;
            Intrinsics.checkNotNullExpressionValue(string, "toString()");
        // The duration slot is 0 because no metadata is read here.
        owner.getViewModel().importMedia(new MediaItem(0L, string, -1L, mediaType, mediaDuration, 0L, 0L, false, true, true), true, new MediasSelectedLambda(owner));
    }
}

    }

}
