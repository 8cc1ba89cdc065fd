package com.wt.led.ui.settings

import android.view.View
import app.member.inject.PromotionDialogFragment

/** The VIP banner's subscribe button: the subscription offer. */
class SettingsFragmentAction(private val fragment: SettingsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        PromotionDialogFragment().show(fragment.childFragmentManager, null)
    }
}
