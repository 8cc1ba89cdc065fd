/*
 * A custom View that draws one string in one of three layouts: scrolling across the width, rotated
 * 90 degrees and scrolling along the height, or split into parts stacked one per row that rise up
 * the view. When it is not scrolling it draws the text still, wrapping it and shrinking it to fit.
 * A self-reposting task invalidates the view every 10 ms. Each onDraw computes the anchor point
 * once per reset, clips to the padding box, draws at the anchor shifted by deltaPixel and then
 * steps deltaPixel by speed within loopWidth. startMarquee takes the pending text, copies
 * textPaint into paint, measures the text and computes loopWidth, so every setter that calls
 * stopMarquee leaves the view still until startMarquee runs again. With export set, sizes and
 * paddings come from caller-set fields instead of the laid-out view, and onDraw does not advance
 * the blink.
 */
package com.wt.led.marquee

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import led.render.ColorElement
import led.render.EmojiElement
import led.render.Shape
import led.render.TextEffect
import privacy.CodePointSplitter
import com.wt.led.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    /**
     * With speed zero this is the view height minus the top and right paddings; while scrolling it
     * is the larger of textLength and that span plus one pixel.
     */
    val paddingBitmapHeight
        get() = when { speed == 0f -> (mHeight - mPaddingTop - mPaddingRight).toFloat() else -> max(textLength, (mHeight - mPaddingTop - mPaddingRight) + 1f) }
    /**
     * True between startMarquee and stopMarquee; onDraw scrolls only while it is set, and both
     * methods return early when it already has the wanted value.
     */
    var marqueeing = false
    /**
     * Scroll shift added to the anchor each frame; for a positive speed, stepMarquee keeps it
     * above minus loopWidth and at most zero.
     */
    private var deltaPixel = 0f
    /**
     * Extent of the text along the scroll axis, set by measureTextWidth: the measured width, or
     * for stand-up layout the number of parts times the line height.
     */
    private var textLength = 0f
    val realBitmapHeight
        get() = when { speed == 0f -> (mHeight - mPaddingTop - mPaddingRight).toFloat() else -> { textLength } }
    /**
     * Used by the still wrap paths, which shrink its size in place and divide it by scale;
     * resetTextState copies textPaint back into it.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }
    /**
     * Holds the size, colour and typeface set by the setters and draws the scrolling text.
     */
    private val textPaint by lazy { TextPaint(Paint.ANTI_ALIAS_FLAG) }
    private var text = ""
    /**
     * Rebuilt from text by measureTextWidth only in stand-up layout, where each part becomes one
     * row.
     */
    private var splitText = CodePointSplitter("")
    /**
     * One of the D_ constants; callback, onDraw and realTextOffset all branch on it.
     */
    var direction = D_RIGHT_LEFT
    /**
     * Distance after which deltaPixel wraps back to zero; set by callback.
     */
    private var loopWidth = 0f
    /**
     * Anchor point for drawing. The pair (-1, -1) marks it stale, so the next onDraw recomputes it
     * from alignment and text length.
     */
    private var drawOffset = Pair(-1f, -1f)

    /**
     * Only a negative value has an effect: startMarquee shifts the first right-to-left position by
     * its magnitude, while min caps a positive value away.
     */
    private var startOffset = 0f

    private var alignX = H_CENTER
    private var alignY = V_CENTER

    /**
     * Wrapped lines from splitLines. They are kept between frames, so wrapping runs only once
     * until resetTextState clears them.
     */
    private val lines = ArrayList<String>()

    /**
     * Row height for stand-up layout, from the top to the bottom of the font metrics; it also sets
     * how far below the view the rows start.
     */
    private var lineHeight = 0f
    private var lineCount = 0
    var speed = 20f
    var savedSpeed = 0f

    /**
     * Milliseconds between frames, so at most about 100 frames a second.
     */
    private val frameDelay = 10L
    private var frameIndex = 0
    private var typefaceId = 0
    private var diff = 0f

    // Redraws the view and schedules the next frame
    private val frameTask: Runnable = Runnable {
        invalidate()
        // Reposting keeps the loop alive until removeCallbacks runs in stopMarquee, startMarquee
        // or onLayout.
        postDelayed(frameTask, frameDelay)
    }

    /**
     * When true, the m-prefixed dimensions return their own stored fields, so the view can be
     * drawn at a size the caller sets; otherwise they mirror the laid-out width, height and
     * paddings.
     */
    var export = false
    var mWidth = 0
        get() = if (export) field else width
    var mHeight = 0
        get() = if (export) field else height
    var mPaddingLeft = 0
        get() = if (export) field else paddingLeft
    var mPaddingTop = 0
        get() = if (export) field else paddingTop
    var mPaddingRight = 0
        get() = if (export) field else paddingRight
    var mPaddingBottom = 0
        get() = if (export) field else paddingBottom

    var textBitmap: Bitmap? = null

    /**
     * The whole map is passed to TextEffect.Renderer.drawText and drawLines. The entry under key 8
     * is cast to EmojiElement throughout this class and receives speed, colour, size and the
     * wrapped lines.
     */
    val renderers = hashMapOf<Int, TextEffect>(
        4 to TextEffect.ShadowEffect(0),
        3 to TextEffect(),
        0 to ColorElement(),
        1 to TextEffect(),
        7 to TextEffect().apply { alternate = true },
        8 to EmojiElement()
    )

    fun getText(): String = text

    /**
     * Unlike changeText, this restarts at once, so the new text is measured and shown on the next
     * frame.
     */
    fun setText(text: String) {
        if (this.text == text) {
            return
        }
        stopMarquee()
        this.text = text
        updateText = text
        startMarquee()
    }

    /**
     * Leaves the marquee stopped. The new speed takes effect at the next startMarquee, which also
     * recomputes loopWidth.
     */
    fun updateSpeed(speed: Float) {
        if (this.speed == speed) {
            return
        }
        stopMarquee()
        this.speed = speed
        (renderers[8] as EmojiElement?)?.scrollSpeed = speed
    }

    /**
     * Restarts so that startMarquee applies the new offset to the starting position.
     */
    fun setHorizonStartOffset(offset: Float) {
        if (startOffset == offset) {
            return
        }
        stopMarquee()
        startOffset = offset
        startMarquee()
    }

    /**
     * Only records the wanted orientation; onDraw applies the rotation and swaps the layout size
     * the next time it runs.
     */
    fun setScreenOrientation(orientation: Int) {
        screenOrientation = orientation
    }

    /**
     * A float remainder keeps the sign of the dividend, so with a positive speed deltaPixel stays
     * between minus loopWidth and zero. For example, with loopWidth 650, deltaPixel -640 and speed
     * 20, -660 % 650 gives -10. callback must set loopWidth first, because a remainder by zero
     * yields NaN.
     */
    fun stepMarquee() {
        deltaPixel = (deltaPixel - speed) % loopWidth
        frameIndex++
    }

    /**
     * Order matters here: resetTextState and measureTextWidth must run before callback, because
     * loopWidth is built from textLength.
     */
    fun startMarquee() {
        if (marqueeing) return
        removeCallbacks(frameTask)
        marqueeing = true
        text = updateText
        resetTextState()
        measureTextWidth()

        callback()

        // For right-to-left, deltaPixel starts at minus loopWidth, which puts onDraw's trailing
        // copy exactly where the leading copy rests, and it stays there when speed is 0. A
        // startOffset of -100 with loopWidth 650 gives -550 and shifts the text 100 pixels right.
        if (direction != D_RIGHT_LEFT) deltaPixel = 0f
        else deltaPixel -= min(startOffset + loopWidth, loopWidth)
        (renderers[8] as EmojiElement?)?.let { it.position = -1; it.selected = export }
        postDelayed(frameTask, frameDelay)
    }

    /**
     * Resetting drawOffset forces onDraw to recompute the anchor, since text, size or typeface may
     * change while stopped.
     */
    fun stopMarquee() {
        if (!marqueeing) return
        removeCallbacks(frameTask)
        marqueeing = false
        deltaPixel = 0f
        drawOffset = Pair(-1f, -1f)
    }

    /**
     * loopWidth is the distance the text needs to cross the content box fully. Vertical layouts
     * use the content height plus textLength. Both right-to-left branches sum to the content width
     * plus textLength minus TEXT_GAP; for width 400, no padding and textLength 250 this is 650.
     * deltaPixel is zeroed here, so startMarquee sets its start after this call.
     */
    fun callback() {
        if (direction != D_RIGHT_LEFT) {
            val height = mHeight.toFloat()
            deltaPixel = 0f
            loopWidth = height - mPaddingTop - mPaddingBottom + textLength
        } else {
            val width = mWidth.toFloat()
            deltaPixel = 0f
            loopWidth = max(width - mPaddingLeft - mPaddingRight, textLength)
            if (loopWidth == textLength) {
                loopWidth = width - mPaddingLeft - mPaddingRight - TEXT_GAP.toInt() + loopWidth
            } else {
                loopWidth += (textLength - TEXT_GAP)
            }
        }
        drawOffset = Pair(-1f, -1f)
    }

    /**
     * Stores the text without showing it. startMarquee copies updateText into text, so the old
     * text is drawn until then.
     */
    fun changeText(text: String) {
        if (updateText == text) {
            return
        }
        stopMarquee()
        updateText = text
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startMarquee()
    }

    /**
     * Besides stopping the frames, this sets the emoji effect's running flag and interrupts its
     * worker thread, if there is one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopMarquee()
        renderers[8]?.let {
            val effect = (it as EmojiElement).effect
            effect?.running = true
            effect?.worker?.interrupt()
        }
    }

    /**
     * Draws the text still with angle 90, so a run of text is measured against the content height
     * and stacked lines against the content width. If the whole string fits in one run it is
     * centred. Otherwise it is wrapped, and while the lines overflow, the paint shrinks and the
     * method calls itself again. A call that only finishes wrapping draws nothing unless debugMode
     * is set; the stored lines are drawn on the next call.
     */
    fun drawVerticalText(canvas: Canvas?, paint: Paint = this.paint, scale: Int = 1, angle: Shape = Shape.None, debugMode: Boolean = false) {

        if (paint.measureText(text) <= (mHeight - mPaddingTop - mPaddingBottom)) {

            paint.textAlign = Paint.Align.CENTER
            val x = (mHeight - mPaddingTop - mPaddingBottom) / 2f
            val y =
                (mWidth - mPaddingLeft - mPaddingRight - paint.fontMetrics.bottom + paint.fontMetrics.top) / 2 + paint.fontMetrics.bottom
            // The division by scale changes the paint itself, so with scale above 1 the size stays
            // reduced until resetTextState.
            paint.textSize /= scale
            TextEffect.Renderer.drawText(renderers, text, x, -y, canvas, paint, 90f, scale, angle, debugMode)
        } else {
            //竖排/文字宽度超出整体竖方向大小，折行显示
            if (lines.isEmpty()) {
                val textWidth = mHeight - mPaddingTop - mPaddingBottom
                splitLines(textWidth, paint)

                // ratio is the total height of the wrapped lines over the span across them; a
                // value above 1 means the lines overflow.
                val ratio = paint.fontMetrics.let { (it.bottom - it.top) * lines.size / (mWidth - mPaddingLeft - mPaddingTop) }

                // An overflow below 1.2 trims one pixel of size. Larger ones divide the size by
                // the square root of ratio, because a smaller size shortens the lines as well as
                // their height. For example, ratio 2.25 turns a 30 px size into 20 px.
                if (ratio > 1.0f) {
                    if (ratio < 1.2f) {
                        paint.textSize--
                    } else {
                        paint.textSize /= sqrt(ratio.toDouble()).toFloat()
                    }
                    // Clearing lines makes the recursive call wrap again at the new size. The
                    // recursion ends once the text fits in one run or ratio is at most 1.
                    lines.clear()
                    drawVerticalText(canvas, paint, scale, angle, debugMode)
                } else {
                    // In debug mode the fitted lines are drawn in this same call instead of on the
                    // next one.
                    if (debugMode) drawVerticalText(canvas, paint, scale, angle, debugMode)
                }
            } else {
                val x = (mHeight - mPaddingTop - mPaddingBottom) / 2f
                val y = (mWidth - mPaddingLeft - mPaddingRight - lines.size * (paint.fontMetrics.bottom - paint.fontMetrics.top)) / 2 + paint.fontMetrics.bottom
                paint.textAlign = Paint.Align.CENTER
                val lineHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
                paint.textSize /= scale

                // With no shape, each line is drawn separately, in reverse order, one line height
                // further along negative y. Any other shape hands the lines to the emoji renderer
                // and draws the whole text once from the first line's position.
                if (angle == Shape.None) {
                    lines.let { if (it.size > 1) it.reversed() else it.toList() }.forEachIndexed { index, line ->
                        TextEffect.Renderer.drawText(renderers, line, x, -y - index * lineHeight, canvas, paint, 90f, scale, angle, debugMode)

                    }
                } else {
                    (renderers[8] as EmojiElement?)?.texts = lines
                    TextEffect.Renderer.drawText(renderers, text, x, -y - 0 * lineHeight, canvas, paint, 90f, scale, angle, debugMode)
                }
            }
        }
    }

    /**
     * Still layout for stand-up text. When all parts of splitText, stacked one per row, fit the
     * content height, drawLines draws them centred one line height apart. Otherwise the text is
     * wrapped across the content width with the same shrink-and-retry loop as drawVerticalText.
     */
    fun drawHorizontalText(canvas: Canvas?, paint: Paint = this.paint, scale: Int = 1, angle: Shape = Shape.None, debugMode: Boolean = false) {
        if (splitText.parts.size * (paint.fontMetrics.bottom - paint.fontMetrics.top) < (mHeight - mPaddingTop - mPaddingBottom)) {
            paint.textAlign = Paint.Align.CENTER
            val x = (mWidth - mPaddingLeft - mPaddingRight) / 2f
            // y is the first baseline: half the free space above the stack, minus fontMetrics.top,
            // which is negative.
            val y =
                (mHeight - mPaddingTop - mPaddingBottom - splitText.parts.size * (paint.fontMetrics.bottom - paint.fontMetrics.top)) / 2 - paint.fontMetrics.top
            val offset = paint.fontMetrics.bottom - paint.fontMetrics.top
            paint.textSize /= scale
            TextEffect.Renderer.drawLines(renderers, splitText, x, y, offset, canvas, paint, scale, angle, debugMode)
        } else {
            //横排/文字宽度超出整体横方向大小，折行显示
            if (lines.isEmpty()) {
                val textWidth = mWidth - mPaddingLeft - mPaddingRight
                splitLines(textWidth, paint)

                val ratio = paint.fontMetrics.let { (it.bottom - it.top) * lines.size / (mHeight - mPaddingTop - mPaddingBottom) }

                if (ratio > 1.0f) {
                    if (ratio < 1.2f) {
                        paint.textSize--
                    } else {
                        paint.textSize /= sqrt(ratio.toDouble()).toFloat()
                    }
                    lines.clear()
                    drawHorizontalText(canvas, paint, scale, angle, debugMode)
                } else {
                    if (debugMode) drawHorizontalText(canvas, paint, scale, angle, debugMode)
                }
            } else {
                paint.textAlign = Paint.Align.CENTER
                val offset = paint.fontMetrics.bottom - paint.fontMetrics.top
                val x = (mWidth - mPaddingLeft - mPaddingRight) / 2f
                val y = (mHeight - mPaddingTop - mPaddingBottom - lines.size * offset) / 2 - paint.fontMetrics.top
                paint.textSize /= scale

                if (angle == Shape.None) {
                    // Lines are drawn top to bottom, each one line height below the previous one.
                    lines.forEachIndexed { index, line ->
                        TextEffect.Renderer.drawText(renderers, line, x, y + index * offset, canvas, paint, 0f, scale, angle, debugMode)
                    }
                } else {
                    (renderers[8] as EmojiElement?)?.texts = lines
                    TextEffect.Renderer.drawText(renderers, text, x, y + 0 * offset, canvas, paint, 0f, scale, angle, debugMode)
                }
            }
        }
    }

    /**
     * Greedy wrap by code point, so a surrogate pair is never split. Each code point is measured
     * on its own and added to a running width; when adding it would pass textWidth, the text
     * before it closes a line and it starts the next one. With width 100 and four 40 px characters
     * ABCD, AB fills 80, and C would reach 120, so the lines are AB and CD. A first code point
     * wider than textWidth adds an empty line before it, and empty text yields one empty line.
     */
    fun splitLines(textWidth: Int, paint: Paint) {
        // Split the text into single code points
        val codePointCount = text.codePointCount(0, text.length)
        val cs = ArrayList<String>()
        var index = 0
        repeat(codePointCount) {
            val codePoint = text.codePointAt(index)
            cs.add(String(Character.toChars(codePoint)))
            index += Character.charCount(codePoint)
        }
        val hanzi = cs.toTypedArray()
        lines.clear()
        var w = 0f
        var start = 0
        var end = 0
        for (part in hanzi) {
            // end indexes chars, not code points, so the measured range covers exactly this part's
            // one or two chars.
            val ww = paint.measureText(text, end, part.length + end)
            if (w + ww > textWidth) {
                lines.add(text.substring(start, end))
                w = 0f
                start = end
            }
            w += ww
            end += part.length
        }

        lines.add(text.substring(start, text.length))
    }

    /**
     * Each frame: apply a pending orientation, recompute a stale anchor, clip to the padding box,
     * then draw either the scrolling or the still layout.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        time = System.currentTimeMillis()
        // The live view blinks by the same rule as the export, one step a frame.
        if (!export) advanceFlash()
        // Landscape rotates the view by -90 degrees, shifts it right by a quarter of its width and
        // swaps the layout width and height. The width is read before assignment, so the swap uses
        // the old values.
        if (screenOrientation != appliedOrientation) {
            appliedOrientation = screenOrientation
            rotation = if (appliedOrientation == SCREEN_ORIENTATION_LANDSCAPE) -90f else 0f
            translationX = if (appliedOrientation == SCREEN_ORIENTATION_LANDSCAPE) width / 4f else 0f
            val lp = layoutParams
            val width = this.width
            lp.width = height
            lp.height = width
            layoutParams = lp
        }
        // Runs only when drawOffset holds the (-1, -1) marker, so the anchor is computed once
        // after each reset.
        if (drawOffset.first == -1f && drawOffset.second == -1f) {
            when (direction) {
                D_TOP_BOTTOM -> {
                    // In this layout x runs along currentHeight and y along currentWidth. Text at
                    // least as long as the content height starts at the top padding whatever
                    // alignX is.
                    val x = if (textLength >= currentHeight - mPaddingTop - mPaddingBottom) {
                        textPaint.textAlign = Paint.Align.LEFT; mPaddingTop.toFloat()
                    } else {
                        when (alignX) {
                            H_CENTER -> {
                                textPaint.textAlign = Paint.Align.CENTER; currentHeight / 2f
                            }

                            H_RIGHT -> {
                                textPaint.textAlign = Paint.Align.RIGHT; currentHeight.toFloat() - mPaddingBottom
                            }

                            H_LEFT -> {
                                textPaint.textAlign = Paint.Align.LEFT; mPaddingTop.toFloat()
                            }

                            else -> {
                                textPaint.textAlign = Paint.Align.CENTER; currentHeight / 2f
                            }
                        }

                    }

                    // The y values are negative offsets across currentWidth, matching the angle-90
                    // drawing of this layout.
                    val y = when (alignY) {
                        V_TOP -> -(currentWidth.toFloat() - mPaddingRight) - textPaint.fontMetrics.ascent
                        V_BOTTOM -> -mPaddingLeft.toFloat() - textPaint.fontMetrics.descent
                        else -> -currentWidth / 2f - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f
                    }

                    drawOffset = Pair(x, y)
                }

                D_STAND_UP_DOWN -> {
                    val x = when (alignX) {
                        H_CENTER -> {
                            textPaint.textAlign = Paint.Align.CENTER; currentWidth / 2f
                        }

                        H_RIGHT -> {
                            textPaint.textAlign = Paint.Align.RIGHT; currentWidth.toFloat() - mPaddingRight
                        }

                        H_LEFT -> {
                            textPaint.textAlign = Paint.Align.LEFT; mPaddingLeft.toFloat()
                        }

                        else -> {
                            textPaint.textAlign = Paint.Align.CENTER; currentWidth / 2f
                        }
                    }

                    lineHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
                    // A line height below 1 pixel, as with a zero text size, leaves drawOffset
                    // stale, so it is tried again on the next frame.
                    if (!(lineHeight < 1f)) {
                        // lineCount is the number of rows that fit plus one, capped at the number
                        // of parts, and the division is integer. For example, content height 100
                        // and line height 30 give 100 / 30 + 1 = 4, so two parts give 2.
                        lineCount = min((currentHeight - mPaddingTop - mPaddingBottom) / lineHeight.toInt() + 1, splitText.parts.size)
                        val y = if (lineCount * lineHeight >= (currentHeight - mPaddingTop - mPaddingBottom)) {
                            mPaddingTop + abs(textPaint.fontMetrics.top)
                        } else {
                            when (alignY) {
                                V_TOP -> mPaddingTop + abs(textPaint.fontMetrics.top)
                                V_BOTTOM -> currentHeight - mPaddingBottom - (lineCount - 1) * lineHeight
                                else -> {
                                    // For an even count, the first baseline is placed so that the
                                    // middle gap falls on the view's centre; with two lines, the
                                    // first line's bottom lands at currentHeight / 2. For an odd
                                    // count, the middle line's glyphs are centred; with three
                                    // lines, the first baseline sits one line height above that
                                    // centred baseline.
                                    if (lineCount % 2 == 0) {
                                        currentHeight / 2f - (lineCount / 2 - 1) * lineHeight - textPaint.fontMetrics.bottom
                                    } else {
                                        currentHeight / 2f - (lineCount - 1) / 2 * lineHeight - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f
                                    }
                                }
                            }
                        }
                        drawOffset = Pair(x, y)
                    }
                }

                D_RIGHT_LEFT -> {
                    // Text at least as wide as the content box is left-aligned at the left padding
                    // whatever alignX is; narrower text follows alignX.
                    val x = if (textLength >= mWidth - mPaddingLeft - mPaddingRight) {
                        textPaint.textAlign = Paint.Align.LEFT; mPaddingLeft.toFloat()
                    } else {
                        when (alignX) {
                            H_CENTER -> {
                                textPaint.textAlign = Paint.Align.CENTER; currentWidth / 2f
                            }

                            H_RIGHT -> {
                                textPaint.textAlign = Paint.Align.RIGHT; currentWidth.toFloat() - mPaddingRight
                            }

                            H_LEFT -> {
                                textPaint.textAlign = Paint.Align.LEFT; mPaddingLeft.toFloat()
                            }

                            else -> {
                                textPaint.textAlign = Paint.Align.CENTER; currentWidth / 2f
                            }
                        }

                    }

                    val y = when (alignY) {
                        V_TOP -> abs(textPaint.fontMetrics.ascent) + mPaddingTop
                        V_BOTTOM -> currentHeight.toFloat() - mPaddingBottom - textPaint.fontMetrics.descent
                        // Centres the ascent-to-descent box of the glyphs in the content height;
                        // an unknown alignY puts the baseline at 0.
                        V_CENTER -> (currentHeight - mPaddingTop - mPaddingBottom) / 2f - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2f
                        else -> 0f
                    }

                    drawOffset = Pair(x, y)
                }
            }
        }

        // Clips drawing to the padding box using currentWidth and currentHeight. They stay -1
        // until the first onLayout, which leaves the clip empty.
        canvas?.clipRect(mPaddingLeft, mPaddingTop, currentWidth - mPaddingRight, currentHeight - mPaddingBottom)
        if (marqueeing) {
            when (direction) {
                D_TOP_BOTTOM -> {
                    when {
                        speed == 0f -> {
                            drawVerticalText(canvas, angle = ledType)
                        }

                        else -> {
                            textPaint.textAlign = Paint.Align.LEFT
                            // The rotated text enters at currentHeight and is drawn only until
                            // abs(deltaPixel) reaches textLength plus currentHeight, that is,
                            // until it has fully passed.
                            if (abs(deltaPixel) < textLength + currentHeight) {
                                drawTextAt(currentHeight + deltaPixel, canvas, 90f)
                            }
                        }
                    }
                    // Stepping after drawing runs even with speed 0, where it leaves deltaPixel
                    // unchanged.
                    stepMarquee()
                }

                D_STAND_UP_DOWN -> {
                    when {
                        speed == 0f -> {
                            drawHorizontalText(canvas, angle = ledType)
                        }

                        else -> {
                            textPaint.textAlign = Paint.Align.CENTER
                            if (abs(deltaPixel) < currentHeight + textLength) {
                                // Rows start one line height below the bottom edge and rise as
                                // deltaPixel grows more negative.
                                TextEffect.Renderer.drawLines(renderers, splitText, drawOffset.first, currentHeight + lineHeight + deltaPixel, lineHeight, canvas, textPaint, led = ledType)
                            }
                        }
                    }
                    stepMarquee()
                }

                else -> {
                    // Two copies make the loop seamless. With content width 400, no padding,
                    // textLength 250 and centre alignment, drawOffset.first is 200 and
                    // realTextOffset is 75. The leading copy is drawn while abs(deltaPixel) is
                    // below 325, until its end reaches 0. After that, the trailing copy enters at
                    // 400 - abs(deltaPixel) + 325 and reaches 75 at loopWidth 650, where the
                    // remainder wraps to 0 and the leading copy takes over at the same place.
                    if (abs(deltaPixel) < realTextOffset + textLength) {
                        drawTextAt(drawOffset.first + deltaPixel, canvas, 0f)
                    }
                    if (abs(deltaPixel) > realTextOffset + textLength - TEXT_GAP) {
                        // The trailing copy is positioned by its left edge, so its alignment is
                        // switched to LEFT and then restored for the leading copy.
                        val align = textPaint.textAlign
                        textPaint.textAlign = Paint.Align.LEFT
                        drawTextAt(currentWidth - mPaddingRight - abs(deltaPixel) + realTextOffset + textLength - TEXT_GAP, canvas, 0f)
                        textPaint.textAlign = align
                    }
                    stepMarquee()
                }
            }
        } else {
            // While not scrolling, right-to-left draws once at the anchor, and the other two
            // layouts use the wrapping paths with no shape.
            when (direction) {
                D_RIGHT_LEFT -> {
                    TextEffect.Renderer.drawText(renderers, text, drawOffset.first, drawOffset.second, canvas, textPaint, 0f, led = ledType)
                }

                D_TOP_BOTTOM -> {
                    drawVerticalText(canvas)
                }

                D_STAND_UP_DOWN -> {
                    drawHorizontalText(canvas)
                }
            }
        }
    }

    /**
     * On a size change, this drops the pending frame and recomputes loopWidth for the new size,
     * which also zeroes deltaPixel and marks the anchor stale. It then records the size that
     * onDraw uses, clears wrapping and restarts the frame loop, even when marqueeing is false.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (currentHeight != height || currentWidth != width) {
            removeCallbacks(frameTask)
            callback()
            currentHeight = height
            currentWidth = width
            resetTextState()
            postDelayed(frameTask, frameDelay)
        }
    }

    /**
     * offset is the coordinate along the scroll axis; the cross coordinate always comes from
     * drawOffset.second.
     */
    fun drawTextAt(offset: Float, canvas: Canvas?, angle: Float) {
        TextEffect.Renderer.drawText(renderers, text, offset, drawOffset.second, canvas, textPaint, angle, led = ledType)
    }

    /**
     * Start edge of the drawn text relative to the padding start, for text shorter than the
     * content box. Right alignment anchors at the end, so textLength is subtracted; centre anchors
     * at the middle, so half of it is. Left alignment and overlong text start at the padding,
     * which gives 0.
     */
    private val realTextOffset: Float
        get() {
            val size = if (direction == D_RIGHT_LEFT) mWidth else mHeight
            val paddingStart = if (direction == D_RIGHT_LEFT) mPaddingLeft else mPaddingTop
            val paddingEnd = if (direction == D_RIGHT_LEFT) mPaddingRight else mPaddingBottom
            if (!(textLength >= size - paddingStart - paddingEnd) && alignX != H_LEFT) {
                return when (alignX) {
                    H_RIGHT -> drawOffset.first - textLength - paddingStart
                    else -> drawOffset.first - textLength / 2f - paddingStart
                }
            }
            return 0f
        }

    /**
     * Grows by flashInterval on every advanceFlash call; its remainder by flashPeriod gives the
     * position in the blink cycle.
     */
    private var flashAccumulator = 0
    private val flashInterval = 16
    /**
     * Length of one blink cycle in accumulator units; 0 disables blinking.
     */
    var flashPeriod = 0
    /**
     * Number of advanceFlash calls per cycle; for example, a period of 400 gives 25.
     */
    val flashFrame
        get() = flashPeriod / flashInterval

    private val flashBaseTime = 400

    /**
     * Pulses alpha from 0.2 to 1.0 and back forever, each half taking flashBaseTime milliseconds;
     * it is created only on first access.
     */
    private val flashAnimatorLazy = lazy {
        val fromAlpha = 0.2f
        val toAlpha = 1.0f
        ObjectAnimator.ofFloat(this@MarqueeTextView, "alpha", fromAlpha, toAlpha).apply {
            duration = flashBaseTime.toLong()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }
    private val flashAnimator get() = flashAnimatorLazy.value
    var flashTime = 0L
    var flashCount = 0

    var time = System.currentTimeMillis()

    /**
     * The period is 2 * flashBaseTime / f, truncated: f of 2 gives 400 and f of 0.5 gives 1600,
     * while 0 turns blinking off.
     */
    fun setFlashSpeed(f: Float) {
        stopMarquee()
        val l = if (f == 0f) 0 else (flashBaseTime * 2 / f).toInt()
        flashPeriod = l
    }

    /**
     * Builds a triangle wave. i runs from 1 to flashPeriod; percent rises with i through the first
     * half and falls as flashPeriod - i in the second, and alpha maps it from 0.2 to 1.0. With
     * period 400 and the accumulator at 160, i is 161, percent is 161 and a = 0.8 * 161 / 200 =
     * 0.644, so alpha becomes 215 / 255. Alpha is rounded down to steps of 1/255 and written only
     * on the first call and on calls with an even step count.
     */
    fun advanceFlash() {
        flashAccumulator += flashInterval
        if (flashPeriod == 0) {
            this.alpha = 1f
        } else {
            val i = flashAccumulator % flashPeriod + 1
            val half = flashPeriod / 2
            val j = half + 1
            val percent = if (!(i <= flashPeriod && j <= i)) i else flashPeriod - i
            val a = 0.8f * percent / (flashPeriod / 2)
            val b = 0.2f + a
            val alpha = (b * 255).toInt()
            if (flashAccumulator == flashInterval || flashAccumulator / flashInterval % 2 == 0) {
                this.alpha = (alpha / 255f)
            }
        }
        // flashTime is refreshed once every 20 calls.
        flashCount++
        if (flashCount % 20 == 0) {
            flashTime = System.currentTimeMillis()
        }
    }

    fun setFakeBold(bold: Boolean) {
        stopMarquee()
        textPaint.isFakeBoldText = bold
        paint.isFakeBoldText = bold
    }

    /**
     * A true first flag passes the gradient to the emoji renderer together with the colour and
     * makes both paints draw white; otherwise both paints take the colour.
     */
    fun updateColor(color: Pair<Boolean, Int>) {
        stopMarquee()
        (renderers[8] as EmojiElement?)?.let {
            it.useGradient = color.first
            it.gradientColor = color.second
        }
        textPaint.color = if (color.first) Color.WHITE else color.second
        paint.color = textPaint.color
    }

    /**
     * Changes only when both the typeface and the id differ from the current ones, so a new
     * typeface under the same id is ignored.
     */
    fun setTypeface(id: Int, typeface: Typeface?) {
        if (textPaint.typeface != typeface && id != typefaceId) {
            typefaceId = id
            stopMarquee()
            textPaint.typeface = typeface
        }
    }

    /**
     * Returns early when the size is unchanged, so a change of level alone never reaches the emoji
     * renderer.
     */
    fun setTextSize(size: Int, level: Int) {
        val textSize = textPaint.textSize
        if (textSize == size.toFloat()) {
            return
        }
        stopMarquee()
        textPaint.textSize = size.toFloat()
        (renderers[8] as EmojiElement?)?.let {
            it.column = size
            it.row = level
        }
    }

    /**
     * EXACTLY and UNSPECIFIED take the spec size. AT_MOST wraps to the text: its measured length
     * for the width and one line of the font for the height, or 0 for empty text.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val specModeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val specSizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val specModeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val specSizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        val measureWidth = when (specModeWidth) {
            MeasureSpec.EXACTLY -> specSizeWidth
            MeasureSpec.AT_MOST -> if (TextUtils.isEmpty(text)) 0 else textLength.toInt()
            else -> specSizeWidth
        }
        val measureHeight = when (specModeHeight) {
            MeasureSpec.EXACTLY -> specSizeHeight
            MeasureSpec.AT_MOST -> if (TextUtils.isEmpty(text)) 0 else (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top).toInt()
            else -> specSizeHeight
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * For stand-up layout, this rebuilds splitText from text and uses rows times line height;
     * otherwise it uses the advance width from textPaint. The emoji renderer receives the same
     * value.
     */
    fun measureTextWidth() {
        textLength = if (direction == D_STAND_UP_DOWN) {
            splitText = CodePointSplitter(text)
            splitText.parts.size * (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top)
        } else {
            (textPaint.measureText(text))
        }
        (renderers[8] as EmojiElement?)?.scaleY = textLength
    }

    /**
     * Size seen at the last onLayout. It is -1 until then, so the first layout always counts as a
     * change.
     */
    var currentHeight = -1
    var currentWidth = -1

    /**
     * Undoes the in-place shrinking of paint by the wrap paths and drops the wrapped lines, so
     * they are rebuilt at the current size.
     */
    fun resetTextState() {
        paint.textSize = textPaint.textSize
        paint.color = textPaint.color
        paint.typeface = textPaint.typeface
        lines.clear()
    }

    /**
     * Reads the text, size (default 10), colour (default black) and both alignments from the
     * styled attributes by index, then measures the text so textLength is valid before the first
     * layout.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        text = ta.getString(3) ?: ""
        textPaint.textSize = ta.getDimension(5, 10f)
        textPaint.color = ta.getColor(4, Color.BLACK)

        alignX = ta.getInt(1, H_CENTER)
        alignY = ta.getInt(6, V_CENTER)
        measureTextWidth()
        ta.recycle()
    }

    /**
     * Initialised after init in declaration order, so it starts as the text read from the
     * attributes; changeText and setText write it, and startMarquee copies it into text.
     */
    var updateText = text
    var ledType = Shape.None
    private val maxDuration = 10000000L
    /**
     * onDraw compares this with appliedOrientation and applies a pending change once; both start
     * at 1, which is not landscape.
     */
    private var screenOrientation = 1
    private var appliedOrientation = 1

    companion object {
        /**
         * The only orientation value onDraw treats specially; any other value sets rotation and
         * translation back to 0.
         */
        const val SCREEN_ORIENTATION_LANDSCAPE = 0

        private const val D_TOP_BOTTOM = 1
        private const val D_STAND_UP_DOWN = 2
        private const val D_RIGHT_LEFT = 3

        private const val H_LEFT = 1
        private const val H_RIGHT = 2
        private const val H_CENTER = 3

        private const val V_TOP = 1
        private const val V_BOTTOM = 2
        private const val V_CENTER = 3

        /**
         * Space between the two right-to-left copies. At 0, the trailing copy enters at the right
         * edge of the content box at the moment the leading copy's end leaves the left edge.
         */
        private const val TEXT_GAP = 0f
    }
}
