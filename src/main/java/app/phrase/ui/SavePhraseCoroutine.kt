package app.phrase.ui

import com.wt.led.model.map2Data
import com.wt.led.ui.phrase.PhraseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves either new or edited phrase into the database,
 * and updates any affected linked list links
 */
suspend fun savePhraseCoroutine(model: PhraseViewModel, afterSave: (save: Boolean) -> Unit) {
    // Saved text becomes the new baseline for unsaved-change checks, and null is stored as empty.
    model.originalText = model.inputText.value ?: ""

    // An id of -1 marks a phrase that has not been stored yet.
    if (model.editingPhrase.id == -1L) {

        // get the first item to adjust its link
        val headOfListOpt = model.phraseList.value?.let { phrases ->
            if (phrases.isNotEmpty()) phrases[0].data else null
        }

        //inserting
        model.editingPhrase.also { phrase ->
            phrase.text = model.originalText
            // Zero lets the database assign the id on insert.
            phrase.id = 0
            if (null != headOfListOpt) {
                // The new phrase goes at the front, pointing to the old first item. With an empty
                // list it keeps its nextId.
                phrase.nextId = headOfListOpt.id
            } //insert as next pointing to the original HEAD
        }

        // insert first
        val id = model.repository.dao.insert(model.editingPhrase.map2Data())

        // link second: the old head now follows the new phrase
        headOfListOpt?.let { headOfList ->
            val updatedHeadOfList = headOfList.map2Data()
            updatedHeadOfList.previousId = id
            model.repository.dao.update(updatedHeadOfList)
        }

        //back to main
        withContext(Dispatchers.Main.immediate) {
            afterSave.invoke(true)
        }
    } else {
        // edit and update

        model.editingPhrase.also { phrase ->
            phrase.text = model.originalText
        }

        model.repository.dao.update(model.editingPhrase.map2Data())

        withContext(Dispatchers.Main.immediate) {
            afterSave.invoke(true)
        }
    }

    model.let {
        // postValue is used because this part may still run off the main thread.
        it.hasUnsavedChanges.postValue(false)
        it.saving.postValue(false)
    }
}
