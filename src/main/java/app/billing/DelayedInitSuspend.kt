/*
 * Suspends 200 ms, then launches onReady on the main thread within the supplied scope.
 */
package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun delayedInit(
    scope: CoroutineScope,
    onReady: () -> Unit
) {
    delay(200)
    scope.launch(Dispatchers.Main) {
        onReady()
    }
}
