/*
 * Receives a connectivity result for NetworkFragment and either leaves the page or warns the user.
 */
package com.wt.led.ui.connect

import androidx.navigation.fragment.NavHostFragment
import com.wt.led.R
import ui.toast.TipToast

class NetworkStateHandler(private val fragment: NetworkFragment) : (Boolean) -> Unit {
    override fun invoke(netConnected: Boolean) {
        // When connected, pops the network page off the back stack.
        if (netConnected) {
            NavHostFragment.findNavController(fragment).popBackStack()
        } else {
            // Shows the toast on the binding's layout for 2000 ms; it relies on binding having
            // been assigned in onViewCreated.
            TipToast.show(fragment.getString(R.string.no_network), fragment.binding.layout, 2000L)
        }
    }
}
