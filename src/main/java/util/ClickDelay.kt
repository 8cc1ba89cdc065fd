/*
 * Lets any view pass a click block and a delay, 600 ms by default, to clickWithTrigger.
 */
package util

import android.view.View
import ext.clickWithTrigger

fun <T : View> T.clickDelay(time: Long = 600, block: (T) -> Unit) = clickWithTrigger(time, block)
