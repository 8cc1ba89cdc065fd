package data

/**
 * A row of the `phrases` table (columns in PhraseDaoImpl). Phrases form a list through
 * previousId/nextId.
 */
data class PhraseEntity(
    @JvmField var id: Long = 0,
    @JvmField var text: String = "",
    @JvmField var describe: String = "",
    @JvmField var createTime: Long = 0,
    @JvmField var modifyTime: Long = 0,
    @JvmField var isDeleted: Boolean = false,
    @JvmField var previousId: Long = 0,
    @JvmField var nextId: Long = 0
)
