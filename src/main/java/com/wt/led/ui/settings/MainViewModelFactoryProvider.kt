/*
 * Supplies the host activity's default ViewModel factory, so SettingsFragment builds MainViewModel
 * at activity scope.
 */
package com.wt.led.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactoryProvider(val settingsFragment:Fragment):()-> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached.
        return settingsFragment.requireActivity().defaultViewModelProviderFactory
    }
}
