/*
 * Getter that reads the marquee's alpha afresh on every call.
 */
package app.ui.handlers

import com.wt.led.marquee.MarqueeTextView

class MarqueeAlphaGetter(
    private val marquee: MarqueeTextView,
) : () -> Float {
    override fun invoke(): Float {
        return marquee.alpha
    }
}
