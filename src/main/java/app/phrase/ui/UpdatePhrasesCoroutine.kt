/*
 * Inserts the whole list of phrases through the repository DAO in one insertAll call.
 */
package app.phrase.ui

import com.wt.led.ui.phrase.PhraseViewModel
import data.PhraseEntity

/**
 * Inserts all given phrases
 */
suspend fun updatePhrasesCoroutine(model: PhraseViewModel, phrases: ArrayList<PhraseEntity>) {
    model.repository.dao.insertAll(phrases)
}
