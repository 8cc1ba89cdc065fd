/*
 * A function object that turns an ActionType into opening this app's system details settings
 * screen, and ignores every action other than DONE1.
 */
package privacy

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import action.ActionType

/**
 * 收到 DONE1 时打开本应用的详情设置页
 */
class PermissionSettingsOpener(private val activity: FragmentActivity) : (ActionType) -> Unit {
    override fun invoke(action: ActionType) {
        if (action != ActionType.DONE1) return

        Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            // A package-scheme URI holding this app's own package name points the settings screen
            // at this app's details page.
            data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(this)
        }
    }
}
