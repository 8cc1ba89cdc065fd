/*
 * Forwards each (color, brightness) pair unchanged to the wrapped callback, which
 * ColorPaletteAction hands to ScrollableFragment.
 */
package app.creation.effect

/**
 * 颜色回调转发 lambda。
 */
class ColorCallbackAdapter(
    private val callback: (Int, Float) -> Unit
) : (Int, Float) -> Unit {

    override fun invoke(color: Int, brightness: Float) {
        callback.invoke(color, brightness)
    }
}
