package phrase

import androidx.lifecycle.LiveData
import data.PhraseEntity
import kotlinx.coroutines.flow.Flow

/** Access to the `phrases` table; PhraseDaoImpl holds the SQL. */
interface PhraseDao {
    /**
     * Emits the whole table again whenever the phrases table changes.
     */
    fun observeAll(): LiveData<List<PhraseEntity>>

    fun getAll(): Flow<List<PhraseEntity>>

    /** Inserts new phrases and replaces those whose id exists. */
    fun insertAll(phrases: List<PhraseEntity>)

    /**
     * Returns how many rows changed; phrases whose id is not stored count nothing.
     */
    fun update(phrases: List<PhraseEntity>): Int

    /** Returns the new row's id. */
    fun insert(phrase: PhraseEntity): Long

    fun update(phrase: PhraseEntity): Int

    /** Deletes the phrase and links its neighbours to each other. */
    fun delete(id: Long)
}
