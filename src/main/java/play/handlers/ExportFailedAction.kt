/*
 * Failure callback for export that restores marquee speed, shows a 2000 ms failure tip at the
 * fragment's rotation, and cancels the export.
 */
package play.handlers

import com.wt.led.R
import com.wt.led.ui.play.PlayFragment
import ui.toast.TipToast

class ExportFailedAction(
    val fragment: PlayFragment
) : () -> Unit {

    override fun invoke() {
        fragment.restoreMarqueeSpeed()
        TipToast.show(
            fragment.getString(R.string.export_tip_failed),
            fragment.binding.content,
            2000,
            fragment.rotationDegrees()
        )
        fragment.viewModel.cancelExport()
        // Only the reference is cleared; the dialog is not dismissed here.
        fragment.progressDialog = null
    }

}
