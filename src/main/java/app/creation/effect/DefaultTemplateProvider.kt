/*
 * Supplies the template the effect page works on and never returns null.
 */
package app.creation.effect

import com.wt.led.model.TemplateModel

// 返回待用模版；若没有，则用当前输入文本新建一个
class DefaultTemplateProvider(
    private val fragment: EffectFragment
) : () -> TemplateModel {
    /**
     * A null text input becomes a template built from the empty string.
     */
    override fun invoke(): TemplateModel =
        fragment.getMainViewModel().pendingTemplate.value
            ?: TemplateModel(fragment.getMainViewModel().textInput.value ?: "")
}
