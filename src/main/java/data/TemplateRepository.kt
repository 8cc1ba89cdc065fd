/*
 * Passes template reads, inserts and deletes straight to the template DAO. getAllTemplates returns
 * the DAO's LiveData unchanged.
 */
package data

import androidx.lifecycle.LiveData
import app.template.TemplateDao
import app.template.TextTemplate

class TemplateRepository(val dao: TemplateDao) {
    fun getAllTemplates(): LiveData<List<TextTemplate>> = dao.getAllTemplates()

    /** Returns the new row's id. */
    fun insertTemplate(template: TextTemplate): Long = dao.insertTemplate(template)

    fun deleteTemplateById(id: Long) = dao.deleteById(id)
}
