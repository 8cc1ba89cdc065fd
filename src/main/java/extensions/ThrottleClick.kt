package extensions

import android.view.View
import ext.clickWithTrigger

/** A click listener that ignores repeated taps within [time] ms. */
fun <T : View> T.throttleClick(time: Long = 600, block: (T) -> Unit) = clickWithTrigger(time, block)
