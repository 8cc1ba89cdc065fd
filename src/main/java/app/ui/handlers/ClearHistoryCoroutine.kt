/*
 * Calls deleteAll on the history DAO, waits 1.5 seconds, then on the main dispatcher clears
 * hasPendingClear before calling onDone.
 */
package app.ui.handlers

import com.wt.led.ui.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun clearHistoryCoroutine(model: HistoryViewModel, onDone: () -> Unit) {
    model.repository.dao.deleteAll()
    delay(1500L)
    withContext(Dispatchers.Main.immediate) {
        model.hasPendingClear = false
        onDone()
    }
}
