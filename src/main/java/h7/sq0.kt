package h7

import android.view.View
import ext.clickWithTrigger

/** The click-throttle helper under its compiled name: f(view, time, block, mask), bit 1 of mask keeps the default time. */
object sq0 {
    /**
     * When bit 1 of mask is set, the passed time is ignored and 600 ms is used.
     */
    @JvmStatic
    fun <T : View> f(view: T, time: Long, block: (T) -> Unit, mask: Int) =
        view.clickWithTrigger(if (mask and 1 != 0) 600 else time, block)
}
