/*
 * Entry point for an effect tap, which flags the parent CreationFragment's effectChanged and then
 * runs EffectSelectAction with the same arguments. Font changes run the action from the callback
 * of an interstitial-ad request, and all other effects run it at once.
 */
package app.creation.effect

import ad.control.AdManager
import com.wt.led.App
import com.wt.led.model.EffectIcon
import com.wt.led.model.TemplateModel
import com.wt.led.model.ValueType
import com.wt.led.ui.creation.CreationFragment

class EffectSelectHandler(
    private val fragment: EffectFragment,
    private val tapSource: Int
) : (EffectIcon, TemplateModel, Int) -> Unit {

    /**
     * The parent fragment must be a CreationFragment, or the cast throws before anything else
     * happens.
     */
    override fun invoke(effect: EffectIcon, template: TemplateModel, position: Int) {
        (fragment.parentFragment as CreationFragment).effectChanged=true
        // For fonts, the selection is applied only when showInterstitial invokes its callback.
        if(effect.valueType == ValueType.textFont){
            val activity = fragment.requireActivity()
            AdManager.showInterstitial(activity,
                "switchFont", (activity.application as App).adParameter.interstitialAdIntervalSwitchFont) {
                EffectSelectAction(effect, template, fragment, position, tapSource).invoke()
            }
        } else
            EffectSelectAction(effect, template, fragment, position, tapSource).invoke()
    }
}
