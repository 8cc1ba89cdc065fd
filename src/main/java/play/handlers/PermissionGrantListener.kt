/*
 * Grant callback: marks the view model as exporting, then runs onConfirm, whatever the granted
 * value.
 */
package play.handlers

import com.wt.led.ui.play.PlayFragment

class PermissionGrantListener(
    val fragment: PlayFragment,
    val onConfirm: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        fragment.viewModel.isExporting = true
        onConfirm()
    }

}
