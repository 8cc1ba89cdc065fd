/*
 * Callback taking two numbers: it stores size as an Int and fontSize as a Float on the icon for
 * the adapter's template, updates the icon, notifies the adapter, then rebinds the holder.
 */
package effect.ui

import com.wt.led.model.EffectIcon

class SizeChangeCallback(
    val icon: EffectIcon,
    val adapter: EffectIconAdapter,
    val holder: EffectViewHolder,
    position: Int
) : (Number, Number) -> Unit {
    override fun invoke(size: Number, fontSize: Number) {
        icon.updateCustom(adapter.template(), size.toInt())
        icon.updateCustom2(adapter.template(), fontSize.toFloat())
        icon.update(adapter.template())
        adapter.updateCallback(icon, adapter.template())
        adapter.bindHolder(holder)
    }
}
