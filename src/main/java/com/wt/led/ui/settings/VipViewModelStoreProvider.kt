/*
 * Supplies the host activity's ViewModelStore, so VipViewModel is shared with that activity.
 */
package com.wt.led.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class VipViewModelStoreProvider(val settingsFragment: Fragment):()-> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return settingsFragment.requireActivity().viewModelStore
    }
}
