package permission

/** What a permission request does once answered: [onGranted] gets the answer, [onRationale] the permissions to explain first. */
class PermissionRequestScope {
    var granted: ((Boolean) -> Unit)? = null
    var rationale: ((Array<String>) -> Unit)? = null

    fun onGranted(block: (Boolean) -> Unit) {
        granted = block
    }

    fun onRationale(block: (Array<String>) -> Unit) {
        rationale = block
    }
}
