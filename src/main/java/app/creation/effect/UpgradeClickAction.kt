/*
 * Handles a tap on the upgrade button. Only when the creation fragment is the current page does it
 * log the tap and call navigateToMemberIfVip with the same label; otherwise the tap is ignored.
 */
package app.creation.effect

import com.google.android.material.button.MaterialButton
import com.wt.led.ui.creation.CreationFragment

class UpgradeClickAction(
    private val fragment: CreationFragment
) : (MaterialButton) -> Unit {
    override fun invoke(it: MaterialButton) {
        if (fragment.isCurrentPage()) {
            fragment.trackEvent("去升级", "OSubscriptionPageEntranceTap")
            fragment.navigateToMemberIfVip("去升级")
        }
    }
}
