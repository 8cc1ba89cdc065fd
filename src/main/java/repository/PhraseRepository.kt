/*
 * Passes phrase lists straight to the DAO: add inserts or replaces, and update returns the number
 * of rows changed.
 */
package repository

import data.PhraseEntity
import phrase.PhraseDao

class PhraseRepository(val dao: PhraseDao) {
    fun add(models: List<PhraseEntity>) = dao.insertAll(models)

    fun update(models: List<PhraseEntity>) = dao.update(models)
}
