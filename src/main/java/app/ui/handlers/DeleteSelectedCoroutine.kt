/*
 * Deletes by id each entry in the current history list whose template is selected, waits 1.5
 * seconds, then clears isLoading and calls onDone on the main dispatcher; a null list deletes
 * nothing but still waits.
 */
package app.ui.handlers

import com.wt.led.ui.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun deleteSelectedCoroutine(model: HistoryViewModel, onDone: () -> Unit) {
    val currentList = model.historyList.value
    currentList?.forEach { history ->
        if (history.data.template.selected) {
            model.repository.dao.deleteById(history.data.id)
        }
    }
    delay(1500L)
    withContext(Dispatchers.Main.immediate) {
        model.isLoading = false
        onDone()
    }
}
