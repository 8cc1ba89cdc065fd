/*
 * Opens the member screen from settings. It passes fromPage so that screen can tell where it was
 * opened from.
 */
package com.wt.led.ui.settings

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.wt.led.R

/** The VIP banner's subscribe button: the member screen. */
class SettingsFragmentAction(private val fragment: SettingsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigate(R.id.memberFragment, bundleOf("fromPage" to "settingsFragment"))
    }
}
