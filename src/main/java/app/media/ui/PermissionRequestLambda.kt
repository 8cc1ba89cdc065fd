package app.media.ui

import app.util.permission.PermissionRequestScope
import com.rallevex.media.MediaFragment

/**
 * Wires the three permission outcomes for the media fragment: rationale, permanent denial, and
 * plain denial.
 */
class PermissionRequestLambda(
    val fragment: MediaFragment
) : (PermissionRequestScope) -> Unit {
    override fun invoke(scope: PermissionRequestScope) {
        scope.showRationale(
            ShowRationaleLambda(fragment)
        )
        scope.permanentlyDenied(
            PhotoPermissionDialog(fragment)
        )
        // A plain denial finishes the activity, since the grid cannot load without access.
        scope.onDenied = FinishMediaLambda(fragment)
    }
}
