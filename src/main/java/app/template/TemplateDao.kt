/*
 * Room DAO for text templates: a newest-first observable list, a count, a lookup, an insert, an
 * update and deletes by id.
 */
package app.template

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface TemplateDao {
    /**
     * The LiveData emits again whenever the table changes.
     */
    @Query("SELECT * FROM `${TemplateDatabase.TABLE_NAME}` ORDER BY createTime DESC")
    fun getAllTemplates(): LiveData<List<TextTemplate>>

    @Query("SELECT COUNT(id) FROM `${TemplateDatabase.TABLE_NAME}`")
    fun countTemplates(): Int

    @Query("SELECT * FROM `${TemplateDatabase.TABLE_NAME}` WHERE id = :id")
    fun getById(id: Long): TextTemplate?

    @Insert
    fun insertTemplate(template: TextTemplate): Long

    @Update
    fun updateTemplate(template: TextTemplate): Int

    /**
     * Returns the number of rows deleted, 0 when no row has this id.
     */
    @Query("DELETE FROM `${TemplateDatabase.TABLE_NAME}` WHERE id = :id")
    fun removeById(id: Long): Int

    @Query("DELETE FROM `${TemplateDatabase.TABLE_NAME}` WHERE id = :id")
    fun deleteById(id: Long)
}
