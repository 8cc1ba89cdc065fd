/*
 * Handles each permission result for the media screen: true emits event 100 to the view model, and
 * false asks again for the same three permissions. Once the attempt count passes five, it shows a
 * dialog pointing to system settings instead. Asking again builds a new PermissionRequester, which
 * routes the next result back here.
 */
package app.media.ui

import app.sheetdialog.CustomAlertDialogFragment
import permission.request
import privacy.PermissionSettingsOpener
import com.rallevex.media.MediaFragment
import com.wt.led.R
import kotlin.jvm.internal.Lambda

class PermissionRationaleAction(val fragment: MediaFragment) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The counter is raised before the check, so calls one to five follow the result, and the
        // sixth and later calls show the settings dialog whatever the value.
        if (++fragment.pendingCount > 5) {
            val activity = fragment.requireActivity()
            // The dialog text puts the camera message and the photo message on two separate lines.
            val content = fragment.getString(R.string.sys_album_permission_to_setting_camera_content) +
                "\n" + fragment.getString(R.string.sys_album_permission_to_setting_photo_content)
            val title = activity.getString(R.string.sys_album_permission_to_setting_title)
            CustomAlertDialogFragment.factory.create(
                layoutId = R.layout.dialog_permission_tip,
                title = title,
                content = content,
                cancelText = R.string.sys_album_dialog_cancel,
                confirmText = R.string.sys_album_dialog_confirm,
                callback = PermissionSettingsOpener(activity)
            ).show(activity.supportFragmentManager, null)
        } else if (value) {
            fragment.getViewModel().emitEvent(100)
        } else {
            fragment.request(
                arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.WRITE_MEDIA_IMAGES",
                    "android.permission.WRITE_MEDIA_VIDEO"
                ),
                PermissionRequester(fragment)
            )
        }
    }
}
