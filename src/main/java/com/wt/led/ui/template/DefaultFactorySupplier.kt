/*
 * Supplies the host activity's default ViewModelProvider.Factory when invoked; requireActivity
 * throws if the fragment is not attached.
 */
package com.wt.led.ui.template

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultFactorySupplier(
    val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
