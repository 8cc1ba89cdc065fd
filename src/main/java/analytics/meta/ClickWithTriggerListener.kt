/*
 * Click listener that drops clicks arriving within the view's trigger delay of the last accepted
 * click, and stores each accepted click's time in the view's click_trigger_key tag.
 */
package analytics.meta

import android.view.View
import com.wt.led.R
import ext.triggerDelay
import ext.triggerLastTime

class ClickWithTriggerListener(
    val view: View,
    val block: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // 距上次点击未超过间隔时不触发，否则记录本次点击时间
        val canTriggerEvent = if (currentClickTime - view.triggerLastTime() < view.triggerDelay() && currentClickTime - view.triggerLastTime() >= 0) false else {
            view.setTag(R.id.click_trigger_key, currentClickTime)
            true
        }
        view.triggerDelay()
        if (canTriggerEvent) {
            block(v as View)
        }
    }
}
