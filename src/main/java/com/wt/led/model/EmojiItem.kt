/*
 * Finds emoji within a text and draws them as bitmaps rendered at EMOJI_MAX_SIZE, then scaled onto
 * a canvas. initHorizontal or initVertical build the items with their spans along the text. Both
 * return null unless ENABLED holds and the caller's paint is larger than EMOJI_MAX_SIZE.
 * drawEmojiHorizontal and drawEmojiVertical then draw the items whose span touches the canvas
 * height, creating each bitmap on first use and caching it in item.bitmap. Every bitmap is
 * rendered with the shared lazy paint.
 */
package com.wt.led.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build

import privacy.CodePointSplitter

import java.util.regex.Pattern

class EmojiItem (
    var start:Int,
    var end:Int,
    var x0:Float,
    var x1:Float,
    var str:String,
    var bitmap: Bitmap? = null) {

    companion object{

        fun drawEmojiVertical(x0:Float, y0:Float,  item: EmojiItem, canvas: Canvas, textSize:Float){
            // Empty placeholders from initVertical are skipped here.
            if (item.str.isNotEmpty()) {
                // Shifts the stored span; e.g. x0 100 and y0 40 give offset 70, so span 0..40
                // lands at 70..110.
                val offsetY = x0 - 3 * y0 / 4
                val topLeftX0 = item.x0 + offsetY
                val topLeftX1 = item.x1 + offsetY
                // Drawn only when one end lies strictly between 0 and the canvas height.
                if ((topLeftX0 > 0 && topLeftX0 < canvas.height)
                    || (topLeftX1 > 0 && topLeftX1 < canvas.height)
                ) {
                    // The bitmap is built once and stays cached even after the item leaves view.
                    if (item.bitmap == null) {
                        item.bitmap = createVerticalBitmap(y0, canvas.width, textSize, item.str)
                    }
                    item.bitmap?.let {
                        canvas.drawBitmap(
                            it,
                            Rect(0, 0, it.width, it.height),
                            RectF(0f, topLeftX0, canvas.width.toFloat(), topLeftX1),
                            paint
                        )
                    }
                }
            }
        }

        private fun createVerticalBitmap(diffY:Float, width:Int, textSize: Float, str:String):Bitmap{
            // The paint draws at 256, so the target area is scaled to match; e.g. text size 512
            // and width 1000 give a 500-pixel-wide bitmap, stretched back to full width when
            // drawn.
            val scale = (EMOJI_MAX_SIZE / textSize).toFloat()
            val newWidth = (width * scale).toInt()
            val newHeight = (diffY * scale).toInt()
            val x0 = (newWidth - paint.measureText(str))/2
            // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
            // down until the glyphs sit centred at half height.
            val y0 = newHeight / 2f - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f
            val bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawText(str, x0, y0, paint)

            return bitmap
        }

        fun drawEmojiHorizontal(dy:Float, list:List<EmojiItem>, canvas: Canvas,textSize: Float){
            val scale = (EMOJI_MAX_SIZE / textSize)
            // Bitmap height follows the canvas width because each item is drawn into the band from
            // -width to 0 along y.
            val newHeight = (canvas.width * scale).toInt()
            val baseY = newHeight / 2.0f - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f
            for (item in list){
                val x0 = item.x0 + dy
                val x1 = item.x1 + dy
                if ((x0 > 0 && x0 < canvas.height) || (x1 > 0 && x1 < canvas.height)) {
                    if (item.bitmap == null){
                        // Width is the item's measured span times scale.
                        val newWidth0 = ((item.x1 - item.x0) * scale).toInt()
                        val bitmap = Bitmap.createBitmap(newWidth0, newHeight, Bitmap.Config.ARGB_8888)
                        val canvas0 = Canvas(bitmap)
                        canvas0.drawText(item.str, 0f, baseY, paint)
                        item.bitmap = bitmap
                    }
                    item.bitmap?.let {bitmap ->
                        canvas.drawBitmap(bitmap,
                            Rect(0, 0, bitmap.width, bitmap.height),
                            RectF(x0, -canvas.width.toFloat(), x1, 0f),
                            paint)
                    }
                 } else {
                     // Items out of view drop their bitmap, so it is rebuilt if they return.
                     item.bitmap = null
                }
            }
        }

        const val EMOJI_MAX_SIZE = 256
        /**
         * Emoji handling is active only on API level 29 and below.
         */
        val ENABLED = Build.VERSION.SDK_INT <= 29

        /**
         * Matches a regional-indicator pair, or an emoji with a modifier, variation selector and
         * optional keycap, or tag sequence, or a bare emoji symbol, followed by any
         * zero-width-joiner continuations.
         */
        const val UNICODE_EMOJI_REGEX =
            "\\p{RI}\\p{RI}|" +
                    "(\\p{Emoji}(\\p{EMod}|\\x{FE0F}\\x{20E3}?|[\\x{E0020}-\\x{E007E}]+\\x{E007F})|" +
                    "[\\p{Emoji}&&\\p{So}])" +
                    "(\\x{200D}\\p{Emoji}(\\p{EMod}|\\x{FE0F}\\x{20E3}?|[\\x{E0020}-\\x{E007E}]+\\x{E007F})?)*"

        val EMOJI_PATTERN: Pattern = Pattern.compile(UNICODE_EMOJI_REGEX)

        /**
         * Text size is fixed at EMOJI_MAX_SIZE, so every bitmap is rendered at that size whatever
         * the caller's paint uses.
         */
        val paint by lazy {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                textSize = EMOJI_MAX_SIZE.toFloat()
            }
        }

        fun initHorizontal(text:String, paint: Paint):List<EmojiItem> ?{
           if (!ENABLED || paint.textSize <= EMOJI_MAX_SIZE)
               return null
            with(EMOJI_PATTERN.matcher(text)){
                val emojiList = mutableListOf<EmojiItem>()
                while (find()){
                    val s = start()
                    val e = end()
                    val str = text.substring(s, e)
                    val str2 = text.substring(0, e)
                    // x1 is the width of the text up to the match's end and x0 that less the
                    // match's own width; e.g. prefix width 300 and emoji width 80 give span
                    // 220..300.
                    val x1 = paint.measureText(str2)
                    val x0 = if (s == 0) 0f else x1 - paint.measureText(str)
                    emojiList.add(EmojiItem(s, e, x0, x1, str))
                }
                return emojiList
            }
        }

        fun initVertical(text: CodePointSplitter, paint: Paint, diffY:Float):List<EmojiItem>?{
            if (!ENABLED || paint.textSize <= EMOJI_MAX_SIZE)
                return null
            var start = 0
            val emojis = mutableListOf<EmojiItem>()
           // Each part takes one slot of height diffY; an emoji part at index 3 with diffY 50
           // spans 150..200, while other parts add an empty placeholder so list positions match
           // the parts.
           text.parts.forEach {
               val end = start + 1
               val matcher = EMOJI_PATTERN.matcher(it)
               if (matcher.find()){
                   emojis.add(EmojiItem(start,end,start * diffY,start * diffY + diffY, it))
               }else{
                   emojis.add(EmojiItem(0,0,0f,0f,""))
               }
               start = end
           }
            return emojis
        }

    }
}
