package com.wt.led.model

/**
 * A saved phrase; previousId and nextId link the phrases into the user's order.
 */
data class PhraseModel(
    var text: String = "",
    var describe: String = "",
    var createTime: Long = System.currentTimeMillis(),
    var modifyTime: Long = 0,
    var isDeleted: Boolean = false,
    var previousId: Long = 0,
    var nextId: Long = 0,
    var id: Long = 0,
    var selected: Boolean = false
)
