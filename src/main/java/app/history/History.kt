package app.history

import app.template.TextTemplate

/**
 * A played or edited template remembered in the `histories` table (columns in HistoryDaoImpl).
 */
data class History(
    @JvmField var id: Long = 0,
    @JvmField var md5: String = "",
    @JvmField var template: TextTemplate = TextTemplate(),
    @JvmField var createTime: Long = 0,
    @JvmField var modifyTime: Long = 0,
    @JvmField var isDeleted: Boolean = false
)
