/*
 * Describes one section: a title value, a layout style, icons, and an optional second list and
 * custom icon.
 */
package effect.ui

import com.wt.led.model.EffectIcon

data class EffectLayoutItem(
    val title: Int,
    val layoutStyle: LayoutStyle,
    val itemList: List<EffectIcon>,
    val secondaryItemList: List<EffectIcon>? = null,
    val custom: EffectIcon? = null
)
