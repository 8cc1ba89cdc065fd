package com.wt.led.model

/**
 * Download state of a font button: progress from 0 to 1, above 1 when finished, -1 when idle.
 */
open class FontDownloadModel(
    var font: TextFont? = null,
    var downloadProgress: Float = -1f,
    var shouldDownload: Boolean = true
)
