/*
 * Switches the container's navigation between the main page and the network page, depending on the
 * flag.
 */
package com.wt.led.ui

import androidx.navigation.Navigation
import com.wt.led.R

fun navigateMain(showMain: Boolean, mainActivity: MainActivity) {
    if (showMain) {
        val current =
            Navigation.findNavController(mainActivity, R.id.container).currentDestination
        // When leaving the network page, it first tries to pop the back stack, and it only
        // navigates to the main page if nothing was popped.
        if (current?.id == R.id.networkFragment && !Navigation.findNavController(mainActivity, R.id.container).popBackStack()
        ) {
            Navigation.findNavController(mainActivity, R.id.container).navigate(R.id.action_to_mainFragment, null)
        }
    } else {
        val current =
            Navigation.findNavController(mainActivity, R.id.container).currentDestination
        // Skips navigation when the network page is already current, so repeated calls do not push
        // duplicate copies.
        if (current?.id != R.id.networkFragment) {
            Navigation.findNavController(mainActivity, R.id.container).navigate(R.id.action_to_networkFragment, null)
        }

    }
}
