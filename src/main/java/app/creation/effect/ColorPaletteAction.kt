/*
 * Runs once the interstitial step finishes and opens a ScrollableFragment in the fragment's child
 * FragmentManager. The sheet is preset with the colour and brightness, and it reports its
 * confirmed choice to callback.
 */
package app.creation.effect

import ad.control.AdResult

/**
 * 显示调色板 BottomSheet lambda。
 */
class ColorPaletteAction(
    private val selectedColor: Int,
    private val alpha: Float,
    private val fragment: EffectFragment,
    private val callback: (Int, Float) -> Unit
) : (AdResult) -> Unit {

    /**
     * The AdResult is not read, so the sheet opens whatever the result holds.
     */
    override fun invoke(result: AdResult) {
        val colorCallback = ColorCallbackAdapter(callback)
        val bottomSheet = ScrollableFragment()
        // A colour of 0 is taken as no choice, and the sheet then keeps its own default of white.
        if (selectedColor != 0) bottomSheet.selectedColor = selectedColor
        bottomSheet.brightness = alpha
        bottomSheet.colorListener = colorCallback
        bottomSheet.show(fragment.childFragmentManager, "")
    }
}
