/*
 * Returns the host activity's ViewModelStore when invoked, so models created through it are shared
 * activity-wide.
 */
package com.wt.led.ui.template

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(
    val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
