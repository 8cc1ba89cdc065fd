package app.phrase.ui

import com.wt.led.ui.phrase.PhraseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Deletes all selected phrases, then clears the busy flag and runs the callback on the main thread
 */
suspend fun deletePhraseCoroutine(model: PhraseViewModel, delete: () -> Unit) {
    val phraseData = model.phraseList.value
    // Only phrases flagged selected are deleted. A null list deletes nothing but still runs the
    // callback.
    phraseData?.forEach { phraseEntity ->
        if (phraseEntity.data.selected) {
            model.repository.dao.delete(phraseEntity.data.id)
        }
    }

    delay(1000L)

    // The busy flag and the callback change UI state, so they run on the main thread.
    withContext(Dispatchers.Main.immediate) {
        model.busy = false
        delete()
    }

}
