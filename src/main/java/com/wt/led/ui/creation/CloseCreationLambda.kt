package com.wt.led.ui.creation

import navigation.navigator
import util.logFragmentClick

internal class CloseCreationLambda(val fragment: CreationFragment) : () -> Unit{
    /**
     * Closing logs the click, then updates the view model before navigating back.
     */
    override fun invoke() {
        logFragmentClick(fragment, "关闭")
        fragment.viewModel.update()
        fragment.navigator().back()
    }
}
