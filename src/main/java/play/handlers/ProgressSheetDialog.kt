/*
 * Progress dialog built on CustomAlertDialogFragment. Its cancel button runs onDismissCallback and
 * then closes the dialog. Other dismissals, such as back, run the callback from onDismiss. The
 * dismiss override clears dismissCallbackEnabled first, so the callback never runs twice.
 * rotateContent must be set before the view is created to take effect.
 */
package play.handlers

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.sheetdialog.CustomAlertDialogFragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.wt.led.R
import ext.clickWithTrigger
import app.ui.ComponentActivity2

class ProgressSheetDialog : CustomAlertDialogFragment() {

    var rotateContent = false // 内容旋转90°
    var onDismissCallback: (() -> Unit)? = null // 关闭回调
    @JvmField var progressIndicator : LinearProgressIndicator? = null
    /**
     * Once dismiss() has run, or a caller sets this to false, onDismiss no longer fires the
     * callback.
     */
    var dismissCallbackEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentActivity2.setup(requireActivity())
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSwipeEnabled(false)
        if (rotateContent) {
            view.findViewById<View?>(R.id.content)?.rotation = 90F
        }
        progressIndicator = view.findViewById(R.id.progress)
        // The callback runs here explicitly because the dismiss() that follows suppresses the one
        // in onDismiss.
        view.findViewById<View?>(R.id.iv_cancel)?.clickWithTrigger {
            onDismissCallback?.invoke()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissCallbackEnabled) {
            onDismissCallback?.invoke()
        }
    }

    /**
     * Clearing the flag before super.dismiss() means a programmatic close never runs
     * onDismissCallback.
     */
    override fun dismiss() {
        dismissCallbackEnabled = false
        super.dismiss()
    }

}
