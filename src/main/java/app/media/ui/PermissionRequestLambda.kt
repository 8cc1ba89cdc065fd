package app.media.ui

import permission.PermissionRequestScope
import com.rallevex.media.MediaFragment

/**
 * Wires the permission outcomes for the media fragment: grant, rationale, permanent denial, and
 * plain denial.
 */
class PermissionRequestLambda(
    val fragment: MediaFragment
) : (PermissionRequestScope) -> Unit {
    override fun invoke(scope: PermissionRequestScope) {
        // Once read access is given, the grid's observers are attached and the media load.
        scope.onResult(ObserveSetup(fragment))
        scope.showRationale(
            PhotoPermissionDialog(fragment)
        )
        scope.permanentlyDenied(
            PhotoPermissionDialog(fragment)
        )
        // A plain denial finishes the activity, since the grid cannot load without access.
        scope.onDenied = FinishMediaLambda(fragment)
    }
}
