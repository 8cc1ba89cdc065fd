/*
 * Shows the same permission-tip dialog as PermissionSettingsDialog, but always with the photo
 * message, whatever permissions are passed in. The dialog goes on the activity's fragment manager
 * with no tag, and its callback is a PermissionSettingsOpener built on that activity.
 */
package app.media.ui

import app.sheetdialog.CustomAlertDialogFragment
import privacy.PermissionSettingsOpener
import com.rallevex.media.MediaFragment
import com.wt.led.R
import kotlin.jvm.internal.Lambda

class PhotoPermissionDialog(val fragment: MediaFragment) : Lambda<Unit>(1), Function1<Array<String>, Unit> {
    override fun invoke(value: Array<String>) {
        val activity = fragment.requireActivity()
        val content = fragment.getString(R.string.sys_album_permission_to_setting_photo_content)
        val title = activity.getString(R.string.sys_album_permission_to_setting_title)
        CustomAlertDialogFragment.factory.create(
            layoutId = R.layout.dialog_permission_tip,
            title = title,
            content = content,
            cancelText = R.string.sys_album_dialog_cancel,
            confirmText = R.string.sys_album_dialog_confirm,
            callback = PermissionSettingsOpener(activity)
        ).show(activity.supportFragmentManager, null)
    }
}
