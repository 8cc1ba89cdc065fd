package app.media.ui

/**
 * The picker's view-model events: 27 (confirm) imports the selection and hands it to
 * onMediaSelected; 100 (camera permission granted) opens the camera (a video for the video picker, else a photo).
 */
class MediaNavHandler(val activity: MediaPickerActivity) : (Pair<Int, Long>) -> Unit {
    /**
     * Other event codes are ignored; the Long is not read.
     */
    override fun invoke(event: Pair<Int, Long>) {
        when (event.first) {
            27 -> activity.viewModel.importMedia(null, false, MediasSelectedLambda(activity))
            // 3 is the video type as in MediaItem; any other picker type takes a photo, type 4.
            100 -> activity.launchCapture(if (activity.viewModel.mediaType == 3) 3 else 4)
        }
    }
}
