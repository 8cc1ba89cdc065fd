package data

import app.history.HistoryDao

/**
 * Each call goes straight to HistoryDao.
 */
class HistoryRepository(val dao: HistoryDao) {
    /** Unlinks [templateId] from every history whose md5 is not [md5]. */
    fun clearTemplateIdByNotMd5(templateId: Long, md5: String) = dao.resetHistoryId(templateId, md5)
}
