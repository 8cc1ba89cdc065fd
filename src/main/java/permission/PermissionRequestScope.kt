package permission

/**
 * What a permission request does once answered: [onGranted] (or [onResult]) gets the answer, [onRationale] (or
 * [showRationale]) the permissions to explain first. Where set, a refusal goes to [permanentlyDenied] when a
 * permission may no longer be asked for, else to [onDenied], instead of a false answer.
 */
class PermissionRequestScope {
    /**
     * Every handler is optional and an unset one is skipped; setting one again replaces the
     * earlier block.
     */
    var granted: ((Boolean) -> Unit)? = null
    var rationale: ((Array<String>) -> Unit)? = null
    var onDenied: ((Array<String>) -> Unit)? = null
    var permanent: ((Array<String>) -> Unit)? = null

    fun onGranted(block: (Boolean) -> Unit) {
        granted = block
    }

    fun onRationale(block: (Array<String>) -> Unit) {
        rationale = block
    }

    /**
     * onResult and showRationale set the same fields as onGranted and onRationale.
     */
    fun onResult(block: (Boolean) -> Unit) = onGranted(block)

    fun showRationale(block: (Array<String>) -> Unit) = onRationale(block)

    fun onDenied(block: (Array<String>) -> Unit) {
        onDenied = block
    }

    fun permanentlyDenied(block: (Array<String>) -> Unit) {
        permanent = block
    }
}
