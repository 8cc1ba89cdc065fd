/*
 * Closing action for the creation screen: logs the click, calls initCreation on the shared view
 * model, then navigates up.
 */
package com.wt.led.ui.creation

import androidx.navigation.fragment.findNavController

internal class CloseCreationLambda(val fragment: CreationFragment) : () -> Unit{
    override fun invoke() {
        fragment.logClick("关闭")
        fragment.mainViewModel.initCreation()
        fragment.findNavController().navigateUp()
    }
}
