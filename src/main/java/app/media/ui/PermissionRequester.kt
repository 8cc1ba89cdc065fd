/*
 * Registers the handlers for one permission request, sending results to PermissionRationaleAction
 * and denied permissions to PermissionSettingsDialog.
 */
package app.media.ui

import permission.PermissionRequestScope
import com.rallevex.media.MediaFragment
import kotlin.jvm.internal.Lambda

class PermissionRequester(val fragment: MediaFragment) : Lambda<Unit>(1), Function1<PermissionRequestScope, Unit> {
    override fun invoke(scope: PermissionRequestScope) {
        scope.onResult(PermissionRationaleAction(fragment))
        scope.onDenied(PermissionSettingsDialog(fragment))
    }
}
