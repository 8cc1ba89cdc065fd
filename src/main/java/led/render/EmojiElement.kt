/*
 * Holds mutable per-item state for an emoji text effect: the emoji list, an optional EffectState,
 * texts, grid position, scale and several display flags.
 */
package led.render

import com.wt.led.model.EmojiItem

class EmojiElement : TextEffect() {
    var emojis: List<EmojiItem>? = null
    var effect: EffectState? = null
    var texts: ArrayList<String> = ArrayList()
    var position = -1
    var column = 0
    var row = 0

    var scaleX = 0f
    var scaleY = 0f

    var visible = false
    var frameIndex = -1
    var active = false
    var selected = false
    var scrollSpeed = 0f
    var useGradient = false
    var gradientColor = 0
    var enabled2 = false
    var useEmoji = false
}
