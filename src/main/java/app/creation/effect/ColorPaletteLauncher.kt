/*
 * Opens the colour palette for an EffectFragment. It calls AdManager.showInterstitial with the
 * "colorPalette" key and the interval from the App's adParameter, and passes along a
 * ColorPaletteAction that shows the sheet.
 */
package app.creation.effect

import ad.control.AdManager
import com.wt.led.App

/**
 * 颜色选择器展示 lambda：经 showInterstitial 后弹出调色板 BottomSheet。
 */
class ColorPaletteLauncher(
    private val fragment: EffectFragment
) : (Int, Float, (Int, Float) -> Unit) -> Unit {

    override fun invoke(selectedColor: Int, alpha: Float, callback: (Int, Float) -> Unit) {
        AdManager.showInterstitial(
            fragment.requireActivity(),
            "colorPalette",
            (fragment.requireActivity().application as App).adParameter.interstitialAdIntervalColorPalette,
            action = ColorPaletteAction(selectedColor, alpha, fragment, callback)
        )
    }
}
