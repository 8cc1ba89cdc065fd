/*
 * Opens a two-button delete confirmation dialog whose result goes to OnDeleteConfirmed.
 */
package app.main.listeners

import com.google.android.material.button.MaterialButton
import com.wt.led.R
import com.wt.led.ui.main.MainFragment
import app.sheetdialog.CustomAlertDialogFragment

class DeleteSelectedClick(private val f: MainFragment) : (MaterialButton) -> Unit {
    override fun invoke(v: MaterialButton) {
        // A null or empty template list, or a delete already in progress, makes the click do
        // nothing, so repeated taps during a deletion open no second dialog.
        if (!f.vm.templateListLive.value.isNullOrEmpty() && !f.vm.isDeleting) {
            CustomAlertDialogFragment.factory.create(
                layoutId = R.layout.dialog_custom_alert_title_two,
                title = R.string.delete_template_tip,
                cancelTextId = R.string.cancel,
                confirmTextId = R.string.delete,
                onResult = OnDeleteConfirmed(f)
            ).show(f.childFragmentManager, null)
        }
    }
}
