package com.wt.led.ui

import com.wt.led.R

/**
 * With showMain true, leaves the network screen for the main screen, and only when the current
 * destination is the network fragment.
 */
fun navigateMain(showMain: Boolean, mainActivity: MainActivity) {
    if (showMain) {
        val current =
            androidx.activity.n_2.e(mainActivity, R.id.container).c()
        // The move happens only when popping the back stack fails, so an existing main screen is
        // reused instead of pushed again.
        if (current?.c == R.id.networkFragment && !androidx.activity.n_2.e(
                mainActivity,
                R.id.container
            ).h()
        ) {
            androidx.activity.n_2.e(mainActivity, R.id.container).e(R.id.action_to_mainFragment, null)
        }
    } else {
        val current =
            androidx.activity.n_2.e(mainActivity, R.id.container)
                .c()
        // Guards against stacking a second network fragment when already on it.
        if (current?.c != R.id.networkFragment) {
            androidx.activity.n_2.e(mainActivity, R.id.container).e(R.id.action_to_networkFragment, null)
        }

    }
}
