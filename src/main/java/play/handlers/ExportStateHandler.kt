/*
 * Maps export state codes to progress-dialog and tip updates on the play fragment. State 20 closes
 * the dialog. State 18 turns the dialog into a finished notice. State 17 closes the dialog and
 * queues a failure tip. Any other code is ignored.
 */
package play.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.wt.led.R
import com.wt.led.ui.play.PlayFragment

/**
 * 导出状态回调
 */
class ExportStateHandler(
    val fragment: PlayFragment
) : (Int) -> Unit {

    override fun invoke(state: Int) {
        when (state) {
            // Closes the dialog and clears the reference, with no tip.
            20 -> {
                fragment.progressDialog?.dismiss()
                fragment.progressDialog = null
            }

            // 导出完成
            18 -> {
                fragment.restoreMarqueeSpeed()
                fragment.progressDialog?.apply {
                    // The dialog stays open, so this stops its onDismiss from later running
                    // onDismissCallback. The cancel button is hidden so the finished notice can't
                    // trigger it.
                    dismissCallbackEnabled = false
                    view?.findViewById<View?>(R.id.iv_cancel)?.isInvisible = true
                    view?.findViewById<AppCompatTextView>(R.id.tv_title)?.setText(R.string.export_tip_finish)
                }
                fragment.viewModel.dismissExportProgress()
                // launchWhenStarted suspends until the fragment is at least STARTED, so the tip
                // isn't shown while it is in the background.
                fragment.lifecycleScope.launchWhenStarted {
                    ExportFinishCoroutine(fragment).execute()
                }
            }

            // 导出失败
            17 -> {
                fragment.restoreMarqueeSpeed()
                fragment.progressDialog?.dismiss()
                fragment.progressDialog = null
                fragment.lifecycleScope.launchWhenStarted {
                    ExportFailedCoroutine(fragment).execute()
                }
            }
        }
    }

}
