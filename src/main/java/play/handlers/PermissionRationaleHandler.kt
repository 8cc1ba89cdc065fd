/*
 * Rationale callback that ignores the permission array it receives. Instead it shows a dialog that
 * explains why export needs permission, with cancel and confirm buttons; PermissionSettingsOpener
 * handles the buttons.
 */
package play.handlers

import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.R
import com.wt.led.ui.play.PlayFragment
import privacy.PermissionSettingsOpener

class PermissionRationaleHandler(
    val fragment: PlayFragment
) : (Array<String>) -> Unit {

    override fun invoke(it: Array<String>) {
        // requireActivity throws if the fragment is detached, so this may only run while it is
        // attached.
        val activity = fragment.requireActivity()
        val message = fragment.getString(R.string.export_tip_permission)

        // Shown on the activity's fragment manager with no tag.
        CustomAlertDialogFragment.factory
            .create(
                layout = R.layout.dialog_permission_tip,
                title = activity.getString(R.string.sys_album_permission_to_setting_title),
                desc = message,
                negativeText = R.string.sys_album_dialog_cancel,
                positiveText = R.string.sys_album_dialog_confirm,
                listener = PermissionSettingsOpener(activity)
            ).show(activity.supportFragmentManager, null)
    }

}
