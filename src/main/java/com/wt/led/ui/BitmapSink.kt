/*
 * Callback that takes a bitmap and an integer and ignores both.
 */
package com.wt.led.ui

import android.graphics.Bitmap

object BitmapSink : (Bitmap, Int) -> Unit {
    override fun invoke(bitmap: Bitmap, value: Int) {}
}
