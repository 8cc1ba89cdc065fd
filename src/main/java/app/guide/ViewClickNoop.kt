package app.guide

import android.view.View

/**
 * An empty click handler, used so the overlay background takes clicks without doing anything.
 */
val ViewClickNoop: ((View) -> Unit) = {}
