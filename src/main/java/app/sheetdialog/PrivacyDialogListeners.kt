package app.sheetdialog

import android.view.View
import androidx.core.widget.NestedScrollView

/** Agree: runs the dialog's onAgree, then closes it. */
class DoneClickListener(private val dialog: PrivacyDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read before dismiss, so the callback run is the one set at tap time.
        val onAgree = dialog.callbacks?.onAgree
        dialog.dismiss()
        // Runs after the dialog closes; a null callback does nothing.
        onAgree?.invoke()
    }
}

/** Disagree: runs the dialog's onDisagree, then closes it. */
class CancelClickListener(private val dialog: PrivacyDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read before dismiss, like the agree button's callback.
        val onDisagree = dialog.callbacks?.onDisagree
        dialog.dismiss()
        onDisagree?.invoke()
    }
}

/**
 * Follows the scrolling of the declaration; the dialog's layout has no view that changes with it,
 * so there is nothing to update.
 */
class ScrollChangeListener(private val root: View, private val scroll: NestedScrollView) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }
}
