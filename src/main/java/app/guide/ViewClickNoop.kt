package app.guide

import android.view.View

/** Takes the clicks on the guide's background so nothing under it reacts while the guide shows. */
object ViewClickNoop : (View) -> Unit {
    override fun invoke(view: View) = Unit
}
