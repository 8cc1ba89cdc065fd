package app.ui.handlers

import app.history.History
import com.wt.led.ui.HistoryViewModel

fun insertHistoryCoroutine(history: History, model: HistoryViewModel) {
    history.modifyTime = System.currentTimeMillis()
    val repo = model.repository
    val templateId = history.template.templateId
    // A result of zero or less means no row had this template id, so a fresh row is inserted with
    // matching created and updated times.
    val rows = repo.dao.updateHistoryId(templateId, history.modifyTime, history.md5)
    if (rows <= 0) {
        history.modifyTime = System.currentTimeMillis()
        history.createTime = history.modifyTime
        repo.dao.insert(history)
    }
    val md5 = history.md5
    val allHistory = repo.dao.getByMd5(md5)
    // Older entries with the same content are removed unless their template id is still in use
    val toDelete = allHistory.filter { item ->
        if (item.modifyTime != history.modifyTime) {
            val oldId = item.template.templateId
            // TemplateDaoImpl.removeById counts the templates with this id and removes none, so the
            // history row survives only while its template still exists.
            !(oldId != -1L && model.templateRepository.dao.removeById(oldId) > 0)
        } else false
    }
    toDelete.forEach { repo.dao.deleteById(it.id) }
}
