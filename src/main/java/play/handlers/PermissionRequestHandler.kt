/*
 * Wires a permission request: on grant, PermissionGrantListener marks exporting and runs callback;
 * on rationale, PermissionRationaleHandler shows the settings dialog.
 */
package play.handlers

import com.wt.led.ui.play.PlayFragment
import permission.PermissionRequestScope

class PermissionRequestHandler(
    val fragment: PlayFragment,
    val callback: () -> Unit
) : (PermissionRequestScope) -> Unit {

    override fun invoke(it: PermissionRequestScope) {
        it.onGranted(
            PermissionGrantListener(fragment, callback)
        )
        it.onRationale(
            PermissionRationaleHandler(fragment)
        )
    }

}
