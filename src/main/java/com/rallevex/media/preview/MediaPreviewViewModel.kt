package com.rallevex.media.preview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

/**
 * View model of the media preview's image page. The DI component's view-model map names it; the
 * preview page itself is not part of this source, so nothing reads more than its construction.
 */
class MediaPreviewViewModel(application: Application, val handle: SavedStateHandle) : AndroidViewModel(application)
