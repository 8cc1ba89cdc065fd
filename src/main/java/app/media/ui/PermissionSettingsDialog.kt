/*
 * Shows the permission-tip dialog for denied permissions, with cancel and confirm buttons and a
 * PermissionSettingsOpener built on the activity as its callback.
 */
package app.media.ui

import app.sheetdialog.CustomAlertDialogFragment
import privacy.PermissionSettingsOpener
import com.rallevex.media.MediaFragment
import com.wt.led.R
import kotlin.jvm.internal.Lambda

class PermissionSettingsDialog(val fragment: MediaFragment) : Lambda<Unit>(1), Function1<Array<String>, Unit> {
    override fun invoke(permissions: Array<String>) {
        val activity = fragment.requireActivity()
        // A denied set that contains CAMERA gets the camera message, e.g. CAMERA plus
        // WRITE_MEDIA_IMAGES; a set without it, including an empty one, gets the photo message.
        val content = if (permissions.contains("android.permission.CAMERA")) {
            fragment.getString(R.string.sys_album_permission_to_setting_camera_content)
        } else {
            fragment.getString(R.string.sys_album_permission_to_setting_photo_content)
        }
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
