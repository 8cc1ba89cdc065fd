package permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionExtensions {
    /**
     * Numbers each registration so every launcher gets its own registry key.
     */
    private var requestCount = 0

    fun requestPermissionBykt(fragment: Fragment, permissions: Array<String>, block: (PermissionRequestScope) -> Unit) =
        requestPermissions(fragment, permissions, block)

    /**
     * Asks for the permissions the app does not hold yet. Held already: onGranted(true). One to
     * explain first (and an onRationale set): onRationale with those. Else the system asks, and onGranted gets
     * whether all were given, or a refusal goes to the scope's denied handlers (see [PermissionRequestScope]).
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
        // The rationale path is taken only when a handler is set; without one, the system is asked
        // directly even for permissions it would explain.
        if (scope.rationale != null && missing.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            scope.rationale?.invoke(missing)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The launcher is registered on the activity's registry and unregisters itself in its own
        // callback, so each key answers once.
        launcher = activity.activityResultRegistry.register(
            "permission.request#${requestCount++}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val denied = result.filterValues { !it }.keys.toTypedArray()
            val permanent = scope.permanent
            val onDenied = scope.onDenied
            // Any denied permission the system will no longer explain sends the whole denied list
            // to the permanent handler; otherwise onDenied, otherwise a false answer.
            when {
                denied.isEmpty() -> scope.granted?.invoke(true)
                permanent != null && denied.any { !fragment.shouldShowRequestPermissionRationale(it) } -> permanent(denied)
                onDenied != null -> onDenied(denied)
                else -> scope.granted?.invoke(false)
            }
        }
        launcher.launch(missing)
    }
}

/** [PermissionExtensions.requestPermissions] on this fragment. */
fun Fragment.request(permissions: Array<String>, block: (PermissionRequestScope) -> Unit) =
    PermissionExtensions.requestPermissions(this, permissions, block)
