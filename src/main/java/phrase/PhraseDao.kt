package phrase

import androidx.lifecycle.LiveData
import data.PhraseEntity
import kotlinx.coroutines.flow.Flow

/** Access to the `phrases` table; PhraseDaoImpl holds the SQL. */
interface PhraseDao {
    fun observeAll(): LiveData<List<PhraseEntity>>

    fun getAll(): Flow<List<PhraseEntity>>

    /** Inserts new phrases and replaces those whose id exists. */
    fun insertAll(phrases: List<PhraseEntity>)

    fun update(phrases: List<PhraseEntity>): Int
}
