package app.template

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface TemplateDao {
    /**
     * Newest first. This relies on createTime, not on id or the list links.
     */
    @Query("SELECT * FROM `${TemplateDatabase.TABLE_NAME}` ORDER BY createTime DESC")
    fun getAllTemplates(): LiveData<MutableList<Template>>

    @Query("SELECT COUNT(id) FROM `${TemplateDatabase.TABLE_NAME}`")
    fun countTemplates(): Int

    @Query("SELECT * FROM `${TemplateDatabase.TABLE_NAME}` WHERE id = :id")
    fun getById(id: Long): Template?

    @Insert
    fun insertTemplate(template: Template): Long

    @Update
    fun updateTemplate(template: Template): Int

    @Query("DELETE FROM `${TemplateDatabase.TABLE_NAME}` WHERE id = :id")
    fun removeById(id: Long): Int

    @Query("DELETE FROM `${TemplateDatabase.TABLE_NAME}` WHERE id = :id")
    fun deleteById(id: Long)
}
