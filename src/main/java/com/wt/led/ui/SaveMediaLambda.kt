/*
 * After a successful export, copies the file at the given path into a new media-store entry: a GIF
 * entry when isGifMode is set, otherwise an MP4 entry. Event 17 is posted only if no entry could
 * be created, and event 18 is posted afterwards in every case.
 */
package com.wt.led.ui

import android.app.Application
import android.net.Uri
import app.media.MediaUtils
import java.io.File
import java.io.FileInputStream

class SaveMediaLambda(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(path: String) {
        // The flag is reset before the copy starts, so an exception during the copy still leaves
        // it cleared.
        viewModel.isExporting = false
        val file = File(path)
        val app =
            viewModel.getApplication<Application>()
        val resolver = app.contentResolver
        // Each file name embeds the current time in milliseconds, so successive exports get
        // distinct names.
        val pair: Pair<Uri?, *> = if (viewModel.isGifMode) {
            MediaUtils.insertImage(
                resolver = resolver,
                fileName = "ledplus_${System.currentTimeMillis()}.gif",
                mimeType = "gif",
                dcimPath = "LEDPlus",
            )
        } else {
            MediaUtils.insertVideo(
                resolver = resolver,
                fileName = "ledplus_${System.currentTimeMillis()}.mp4",
                dcimPath = "LEDPlus",
            )
        }
        val target = pair.first
        if (target != null) {
            // Copies in 8192-byte chunks until read returns -1 at end of file. If openOutputStream
            // returns null, nothing is written and no error event is posted.
            FileInputStream(file).use { ins ->
                val out = resolver.openOutputStream(target)
                out?.use { os ->
                    val buffer = ByteArray(8192)
                    var len = ins.read(buffer)
                    while (len >= 0) {
                        os.write(buffer, 0, len)
                        len = ins.read(buffer)
                    }
                }
            }
        } else {
            viewModel.postEvent(17)
        }
        viewModel.postEvent(18)
    }
}
