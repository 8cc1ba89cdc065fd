/*
 * Adapts a no-argument action into an AdResult callback and ignores the result.
 */
package app.creation.effect

import ad.control.AdResult

// 收到结果时执行给定的动作
class InvokeOnEventAction(
    private val action: () -> Unit
) : (AdResult) -> Unit {
    override fun invoke(it: AdResult) {
        action()
    }
}
