/*
 * Handles a tapped effect by deriving analytics event names from the effect's describe text or
 * from the template's preset colour, sending them, and then publishing the template as the
 * selected one. When describe is null, only text-colour and background presets produce events. A
 * describe containing "||" gives one state-dependent name, one containing "&&" gives two names,
 * and any other describe is sent as is. Shadow and stroke effects also scroll the list back to the
 * tapped position several times.
 */
package app.creation.effect

import app.util.AppConfig
import com.wt.led.model.EffectIcon
import com.wt.led.model.TemplateModel
import com.wt.led.model.ValueType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectSelectAction(
    private val effect: EffectIcon,
    private val template: TemplateModel,
    private val fragment: EffectFragment,
    private val position: Int,
    private val tapSource: Int
) : () -> Unit  {

    override fun invoke() {
        val describe = effect.describe
        // This is null only when describe is null and the value type is neither preset kind; in
        // that case no events are sent, but the template is still applied.
        val eventPairs: List<String>? =  if(describe == null) {
            if(effect.valueType==ValueType.textPresetColor)
                listOf(when {
                    // Branches are tried in order, so the exact values and the 1001..2000 range
                    // win over isVipTextColor; for example, 1500 always yields the gradient label.
                    template.textPresetColor==1-> "切换文字颜色-黑"
                    template.textPresetColor==2-> "切换文字颜色-白（默认）"
                    template.textPresetColor in 1001..2000-> "切换文字渐变颜色"
                    template.isVipTextColor()-> "切换文字颜色-付费"
                    else -> "切换文字颜色-免费"
                })
            else if(effect.valueType==ValueType.backgroundPreset)
                listOf( when {
                    template.backgroundPreset==1-> "切换背景颜色-黑（默认）"
                    template.backgroundPreset==2-> "切换背景颜色-白"
                    template.backgroundPreset in 1001..2000-> "切换背景渐变颜色"
                    template.isVipBackground()-> "切换背景颜色-付费"
                    else -> "切换背景颜色-免费"
                })
            else null
        } else if(describe.contains("||")){
            // "||" separates the description for the selected state from the one for the other state
            if(effect.equalsState(template)) listOf(describe.substring(0, describe.indexOf("||")))
            else listOf(describe.substring(describe.indexOf("||")+2))
        } else if(describe.contains("&&")) {
            // Only the first "&&" splits, so "A&&B&&C" yields "A" and "B&&C"; "||" is checked
            // first, so a describe holding both is split on "||".
            listOf(
                describe.substring(0, describe.indexOf("&&")),
                describe.substring(describe.indexOf("&&")+2),
            )
        } else listOf(describe)
        if(eventPairs!=null) {
            // A tapSource of 0 or 1 picks its own tag; every other value, negative ones included,
            // is reported as a background tap.
            fragment.sendEvents(eventPairs, when(tapSource){
                    0->"BarrageCreationPageEffectsTap"
                    1->"BarrageCreationPageTextTap"
                    else->"BarrageCreationPageBackgroundTap"
                })
        }
        // loaded is set before selectedTemplate changes, so code reacting to that assignment
        // already finds it true.
        fragment.loaded=true
        fragment.getMainViewModel().selectedTemplate.value = template


        // The scroll runs once now, then again on Main, after 10 ms, and after a further 100 ms,
        // so the list settles on position even if it lays out again meanwhile.
        if(effect.valueType==ValueType.shadow||effect.valueType==ValueType.stroke) {
            fragment.binding.recyclerView.scrollToPosition(position)
            // The coroutine waits on Default, but each scroll switches to Main.immediate, because
            // the RecyclerView must be touched on the main thread.
            AppConfig.scopeOf(fragment).launch(Dispatchers.Default) {
                withContext(Dispatchers.Main.immediate) {
                    fragment.binding.recyclerView.scrollToPosition(position)
                }
                delay(10)
                withContext(Dispatchers.Main.immediate) {
                    fragment.binding.recyclerView.scrollToPosition(position)
                }
                delay(100)
                withContext(Dispatchers.Main.immediate){
                    fragment.binding.recyclerView.scrollToPosition(position)
                }
            }
        }
    }
}
