/*
 * Runs InitAdCoroutine on the app scope with the Default dispatcher each time it is invoked,
 * passing along the new-user flag and completion callback.
 */
package app.ads

import com.wt.led.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdInitLauncher(private val app: App, private val isNewUser: Boolean, private val onComplete: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        app.scope.launch(Dispatchers.Default) {
            InitAdCoroutine(app, isNewUser, onComplete)
        }
    }
}
