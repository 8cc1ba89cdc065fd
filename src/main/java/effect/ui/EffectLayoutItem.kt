package effect.ui

import com.wt.led.model.EffectIcon

/**
 * Holds one section of the effect panel: a title resource, a layout style, its icons, and an
 * optional second list and custom icon.
 */
data class EffectLayoutItem(
    val title: Int,
    val layoutUiStyle: LayoutStyle,
    val itemList: List<EffectIcon>,
    val itemList2: List<EffectIcon>? = null,
    val custom: EffectIcon? = null
)
