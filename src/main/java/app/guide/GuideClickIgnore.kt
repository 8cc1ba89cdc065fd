/*
 * A click handler that takes a View and does nothing with it.
 */
package app.guide

import android.view.View

val GuideClickIgnore: ((View) -> Unit) = {}
