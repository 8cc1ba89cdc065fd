/*
 * Applies a tapped icon to the template. The custom color icon opens the picker with the current
 * values, and any other icon reports only when update returns true.
 */
package effect.ui

import com.wt.led.R
import com.wt.led.model.EffectIcon

internal class EffectSelectAction(
    private val icon: EffectIcon,
    private val adapter: EffectIconAdapter,
    private val holder: EffectViewHolder,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        if (icon.res == R.drawable.ic_color_custom) {
            adapter.customCallback?.invoke(
                icon.customValue(adapter.template()) as Int,
                icon.customValue2(adapter.template()) as Float,
                SizeChangeCallback(icon, adapter, holder, position)
            )
        } else if (icon.update(adapter.template())) {
            adapter.updateCallback(icon, adapter.template())
        }
        // The old cell is rebound first because binding the new one reassigns selectedHolder; in
        // the reverse order the old border would never clear.
        adapter.selectedHolder?.let { adapter.bindHolder(it) }
        adapter.bindHolder(holder)
    }
}
