package extensions

import android.view.View
import ext.clickWithTrigger

/** A click listener that ignores repeated taps within [time] ms. */
fun <T : View> T.singleClick(time: Long = 600, action: (T) -> Unit) = clickWithTrigger(time, action)
