package permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionExtensions {
    private var requestCount = 0

    /**
     * Asks for the permissions the app does not hold yet. Held already: onGranted(true). One to
     * explain first: onRationale with those. Else the system asks, and onGranted gets whether all
     * were given.
     */
    fun requestPermissions(fragment: Fragment, permissions: Array<String>, block: (PermissionRequestScope) -> Unit) {
        val scope = PermissionRequestScope().also(block)
        val activity = fragment.requireActivity()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (missing.isEmpty()) {
            scope.granted?.invoke(true)
            return
        }
        if (missing.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            scope.rationale?.invoke(missing)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission.request#${requestCount++}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            scope.granted?.invoke(result.values.all { it })
        }
        launcher.launch(missing)
    }
}
