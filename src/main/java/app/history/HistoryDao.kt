package app.history

import androidx.lifecycle.LiveData

/** Access to the `histories` table; HistoryDaoImpl holds the SQL. */
interface HistoryDao {
    /**
     * Returns the new row's id.
     */
    fun insert(history: History): Long

    fun update(history: History): Int

    fun deleteById(historyId: Long)

    fun deleteAll()

    /** Gives [newHistoryId] to the rows with this md5 that hold it or none (-1); returns the count. */
    fun updateHistoryId(newHistoryId: Long, modifyTime: Long, md5: String): Int

    /** Releases [historyId] (sets -1) on every row whose md5 is not [expectMd5]. */
    fun resetHistoryId(historyId: Long, expectMd5: String)

    /**
     * Several rows can share one md5, so this gives all of them.
     */
    fun getByMd5(md5: String): List<History>

    /** Newest change first. */
    fun getAllLiveData(): LiveData<List<History>>
}
