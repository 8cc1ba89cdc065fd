/*
 * Callback that forwards the imported media list to the picker activity's onMediaSelected hook.
 */
package app.media.ui

import app.media.model.MediaItem

class MediasSelectedLambda(
    val activity: MediaPickerActivity
) : (ArrayList<MediaItem>) -> Unit {
    override fun invoke(medias: ArrayList<MediaItem>) {
        activity.onMediaSelected(medias)
    }
}
