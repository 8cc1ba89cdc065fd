package ext

import analytics.meta.ClickWithTriggerListener
import android.view.View
import com.wt.led.R

/** Time of the view's last accepted click, 0 before the first. */
fun View.triggerLastTime(): Long = getTag(R.id.click_trigger_key) as? Long ?: 0L

/** Least time between two accepted clicks on the view, in ms. */
fun View.triggerDelay(): Long = getTag(R.id.click_trigger_delay) as? Long ?: 600L

/**
 * Runs block on a click unless the last accepted click was less than time ms ago.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    // Stored on the view, where triggerDelay reads it; the R.id keys keep it apart from
    // setTag(Object).
    setTag(R.id.click_trigger_delay, time)
    // Replaces any earlier click listener on the view.
    setOnClickListener(ClickWithTriggerListener(this) { block(it as T) })
}
