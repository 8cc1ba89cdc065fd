/*
 * Renders text onto an Android Canvas with optional effects looked up in a map keyed by integers:
 * 0 for a two-colour offset shadow (ColorElement), 1 for blur, 3 for border, 4 for shadow
 * (ShadowEffect) and 8 for an EmojiElement holding layout, gradient and LED settings. drawText
 * handles one string with a rotation angle, and drawLines handles the parts of a
 * CodePointSplitter. When led is a Shape other than None, a call rasterizes the text into a small
 * offscreen bitmap, stores it in the element's EffectState and starts a LedRenderer worker thread;
 * later calls copy a scrolled slice of EffectState.backupBitmap onto the canvas. Otherwise the
 * text is drawn in layered passes on the shared Paint, which is changed for each pass and then set
 * back.
 */
package led.render

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.VectorDrawable
import android.os.Build
import com.wt.led.model.EffectBtnBuilder
import com.wt.led.model.EmojiItem
import privacy.CodePointSplitter

/**
 * Common settings for one effect entry. Only enabled, width and color are read in this file: width
 * is the border stroke width, the blur radius or the shadow radius, depending on the key the entry
 * is stored under.
 */
open class TextEffect {
    var enabled = false
    var width = 0
    var color = Color.WHITE
    var alternate = false

    /**
     * Stored under key 4. Both renderers cast that entry to ShadowEffect, so anything else there
     * throws ClassCastException. offset is the vertical shadow shift, multiplied by the emoji
     * scale or divided by the canvas scale.
     */
    class ShadowEffect(var offset: Int) : TextEffect()


    /**
     * 单行文本的效果渲染
     */
    companion object Renderer {
        /**
         * x, y and effect sizes are divided by scale. The canvas is rotated by angle for the
         * duration of the call. led selects the LED bitmap path, and force rebuilds the LED bitmap
         * even when the position gate would skip it.
         */
        fun drawText(
            effects: HashMap<Int, TextEffect>,
            text: String,
            x: Float,
            y: Float,
            canvas: Canvas?,
            paint: Paint,
            angle: Float,
            scale: Int = 1,
            led: Shape = Shape.None,
            force: Boolean = false
        ) {
            // These key constants are the same in drawLines. Key 0 is read directly further down
            // as a ColorElement.
            val borderKey = 3
            val emojiKey = 8
            val shadowKey = 4
            val blurKey = 1
            // Stays 1 unless an EmojiElement supplies scaleY. It is used only in the scrolling
            // gradient of the direct path.
            var scaleY = 1f
            // The LED path always ends at the return below it, so none of the direct drawing runs
            // when led is not None. Without a canvas or an emoji entry, it draws nothing.
            if (led != Shape.None) {
                if (canvas != null && effects[emojiKey] != null) {
                    var emojiList: ArrayList<String> = ArrayList()
                    var textColor = paint.color
                    val element = effects[emojiKey]
                    var position = -1
                    val emojieScale: Float
                    val useGradient: Boolean
                    val wordLength: Int
                    val enabled2: Boolean
                    val scrollSpeed: Float
                    var data: EffectState? = null
                    // The else branch only supplies defaults so that every val is definitely
                    // assigned.
                    if (element != null) {
                        element as EmojiElement
                        // Position gate: the first unforced call after position is set to -1 only
                        // moves it to 0 and draws nothing, so the bitmap is built on the following
                        // call.
                        if (!force && element.position == -1) {
                            element.position += 1
                            return
                        }
                        position = element.position
                        data = element.effect
                        // For example, textSize 40, column 20 and scale 1 give 2. This multiplies
                        // the shadow radius of the LED bitmap.
                        emojieScale = paint.textSize / element.column / scale
                        // This is the height of the LED bitmap in grid pixels, truncated. For
                        // example, row 40 and textSize 40 give 40; row 20 with textSize 40 gives
                        // 20.
                        wordLength = (element.row * 40 / paint.textSize).toInt()
                        useGradient = element.useGradient
                        textColor = element.gradientColor
                        scrollSpeed = element.scrollSpeed
                        emojiList = element.texts
                        enabled2 = element.enabled2
                    } else {
                        wordLength = 40
                        enabled2 = false
                        scrollSpeed = 0f
                        useGradient = false
                        emojieScale = 1f
                    }

                    canvas.save()
                    canvas.rotate(angle)
                    // The bitmap is rebuilt when forced, or when the gate has reached 0 and the
                    // canvas is taller than it is wide. Incrementing position afterwards stops
                    // later calls from rebuilding until something resets it.
                    if (force || (position == 0 && canvas.height > canvas.width)) {
                        val current = effects[emojiKey]
                        if (current != null) {
                            (current as EmojiElement).position++
                        }
                        val textSize = paint.textSize
                        val rows = wordLength.toFloat()
                        // The font is shrunk so that the text fits the grid. For example, rows 40,
                        // textSize 40 and canvas width 800 give 2.
                        val newTextSize = rows * textSize / canvas.width
                        paint.textSize = newTextSize
                        // This baseline centres the glyphs vertically in a strip that is rows
                        // tall: half the strip, minus the midpoint of ascent and descent, minus 1.
                        val ffy =
                            rows / 2f - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f - 1f
                        // The width at the reduced size. It is kept for the pixelSize ratio after
                        // textSize is restored.
                        val width = paint.measureText(text)
                        var length = width.toInt()

                        // For empty text or a zero font, the gate is reset to 0 so that the next
                        // call tries again, the paint and canvas are restored, and no zero-width
                        // bitmap is requested.
                        if (length == 0 || newTextSize == 0f) {
                            val reset = effects[emojiKey]
                            if (reset != null) {
                                (reset as EmojiElement).position = 0
                            }
                            paint.textSize = textSize
                            paint.maskFilter = null
                            canvas.restore()
                            return
                        }

                        // Assigned only inside the holder branch below. Every later use of it is
                        // inside the try block.
                        lateinit var ledData: EffectState
                        val holder = effects[emojiKey]
                        if (holder != null) {
                            holder as EmojiElement
                            var state = holder.effect
                            // An existing EffectState is reused and marked running before it is
                            // reconfigured. Otherwise a new one is stored on the element, so later
                            // frames find it through element.effect.
                            if (state == null) {
                                state = EffectState()
                                holder.effect = state
                            } else {
                                state.running = true
                            }
                            state.shape = led
                            // The layers are sized to the canvas width and to 3.5 times the canvas
                            // height.
                            state.initLayers(canvas.width, (canvas.height * 3.5).toInt(), enabled2)
                            data = state
                            ledData = state
                        }
                        // Static text gets a bitmap as wide as the canvas aspect ratio in grid
                        // units. For example, height 1600, width 800 and wordLength 40 give 80.
                        if (scrollSpeed == 0f) {
                            length = canvas.height * wordLength / canvas.width
                        }
                        val image: Bitmap =
                            Bitmap.createBitmap(
                                length,
                                wordLength,
                                Bitmap.Config.ARGB_8888
                            )

                        val canvas2 = Canvas(image)

                        // Only the border colour reaches the LED path, as ledData.phase further
                        // down. The border stroke width is not used here.
                        val border = effects[borderKey]
                        var color = 0
                        if (border != null && border.enabled) {
                            color = border.color
                        }
                        // A blur with a positive width only switches on the layers' useShadow
                        // flag. No mask filter is applied to the bitmap.
                        val blur = effects[blurKey]
                        if (blur != null && blur.enabled && blur.width > 0) {
                            ledData.layers?.useShadow = true
                        }
                        val shadow = effects[shadowKey]
                        var hasShadow = false
                        // The shadow radius is scaled by the emoji scale, and the offset is
                        // divided by scale. hasShadow is passed to the new worker.
                        if (shadow != null && shadow.enabled) {
                            ledData.setShadow(
                                shadow.width * emojieScale,
                                0f,
                                (shadow as ShadowEffect).offset.toFloat() / scale,
                                shadow.color
                            )
                            hasShadow = true
                        }
                        // Kept so that the caller's shader can be put back after the gradient
                        // pass.
                        val oldShader = paint.shader
                        if (useGradient) {
                            val gradient = EffectBtnBuilder.getShader(
                                textColor,
                                0f,
                                0f,
                                canvas2.width.toFloat(),
                                Pair(canvas2.height.toFloat(), canvas2.height.toFloat()),
                                true
                            )
                            if (gradient != null) {
                                paint.shader = gradient
                            }
                        }
                        // Static layouts: with enabled2, canvas2 is rotated 270 degrees and the
                        // lines are drawn at x = -wordLength/2. Without it, lines start at x =
                        // length/2 on the unrotated canvas.
                        if (scrollSpeed == 0f) {
                            if (enabled2) {
                                canvas2.rotate(270f)
                                val lineHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
                                // Offset that centres the block of emoji lines along the bitmap
                                // length, shifted down by the font top.
                                val f10 = (length - emojiList.size * lineHeight) / 2 - paint.fontMetrics.top
                                // scrollSpeed is already zero here, so the choice depends only on
                                // whether emojiList has entries. If it is empty, the plain text is
                                // drawn at the centred baseline.
                                if (scrollSpeed == 0f && emojiList.size > 0) {
                                    emojiList.forEachIndexed { i, line ->
                                        canvas2.drawText(
                                            line,
                                            -wordLength / 2f,
                                            i * lineHeight + f10,
                                            paint
                                        )
                                    }
                                } else {
                                    canvas2.drawText(
                                        text,
                                        -wordLength / 2f,
                                        ffy,
                                        paint
                                    )
                                }
                            } else {
                                val lineHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
                                // Centres emojiList.size lines across the rows-tall strip, using
                                // the font bottom as the baseline offset.
                                val f11 = (rows - (emojiList.size - 1) * lineHeight) / 2 + paint.fontMetrics.bottom
                                if (scrollSpeed == 0f && emojiList.size > 0) {
                                    emojiList.forEachIndexed { i, line ->
                                        canvas2.drawText(
                                            line,
                                            length / 2f,
                                            i * lineHeight + f11,
                                            paint
                                        )
                                    }
                                } else {
                                    canvas2.drawText(
                                        text,
                                        length / 2f,
                                        ffy,
                                        paint
                                    )
                                }
                            }
                        } else {
                            // Scrolling text is drawn once from the left edge on a single
                            // baseline. Scrolling comes from moving the slice, not from redrawing.
                            canvas2.drawText(text, 0f, ffy, paint)
                        }

                        // The shader and text size are restored, so the caller's paint keeps its
                        // settings for its own drawing.
                        if (useGradient) {
                            paint.shader = oldShader
                        }
                        paint.textSize = textSize
                        try {
                            // The ratio of text width at the original size to text width at the
                            // reduced size. For example, 400 divided by 20 gives 20 canvas pixels
                            // per grid pixel.
                            ledData.pixelSize = paint.measureText(text) / width
                            // For example, canvas width 800 and 40 rows give 20.
                            ledData.spacing = canvas.width / rows
                            // Integer arithmetic. For example, 1600 * 40 / 800 = 80. The margin
                            // pads the columns and fixes both the tail length and the starting
                            // index.
                            ledData.margin = canvas.height * wordLength / canvas.width
                            ledData.rows = wordLength
                            // The frame grid gets margin extra columns beyond the bitmap, so the
                            // text can enter from an empty margin.
                            val cols = image.width + ledData.margin
                            ledData.cols = cols
                            ledData.frame = PixelGrid(cols, image.height)
                            ledData.bitmap = image
                            ledData.phase = color
                            val margin = ledData.margin
                            ledData.tailLength = margin + 1
                            ledData.startIndex = margin
                            ledData.endIndex = 0
                            // Depends on backupBitmap, which the EffectState provides after
                            // initLayers. The value is truncated and later used as the wrap
                            // modulus of the scroll index.
                            val frameLength = (ledData.backupBitmap.height / ledData.pixelSize).toInt()
                            ledData.length = frameLength
                            val totalFrames = (ledData.cols + frameLength - 1) / frameLength
                            // speed and step are zeroed and looping is set, so the first frames
                            // start from index 0.
                            ledData.speed = 0
                            ledData.step = 0
                            ledData.looping = true
                            // 等待上一个绘制线程结束
                            while (ledData.worker?.isAlive == true) {
                                // The wait polls every 20 ms on the calling thread, so drawText
                                // blocks for as long as the previous worker keeps running.
                                Thread.sleep(20)
                            }
                            // Cleared after the old worker has ended and before the new worker is
                            // created from the same EffectState.
                            ledData.running = false
                            val worker = LedRenderer.newWorkerThread(
                                ledData,
                                hasShadow
                            )
                            ledData.worker = worker
                            worker.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    System.currentTimeMillis()
                    canvas.restore()
                    // The scroll distance comes from x: canvas height minus x. For example, height
                    // 1600 with x 1000 gives 600, while x 1700 gives -100 and nothing is drawn.
                    val absolutePosition = -(x - canvas.height)
                    if (absolutePosition < 0) {
                        return
                    }
                    // data holds either the state captured from the element before the rebuild
                    // block or the state set inside it.
                    if (data != null) {
                        val pixelSize = data.pixelSize
                        // Distance in grid pixels. For example, 600 / 20 gives 30.0, so newIndex
                        // is 30.
                        val steps = absolutePosition / pixelSize
                        val newIndex = steps.toInt()
                        // During the first five grid steps, a state that is not looping folds step
                        // into speed and starts looping again. Past five steps, looping is
                        // cleared. This makes index continue from the accumulated speed.
                        if (newIndex < 5) {
                            if (!data.looping) {
                                data.speed = data.step
                                data.step = 0
                                data.looping = true
                            }
                        } else {
                            data.looping = false
                        }
                        val index = data.speed + newIndex
                        data.position = index
                        val start = data.margin + 1
                        // Wraps index into the range from start up to length, then converts it to
                        // pixels and adds the fraction of the current step. For example, speed 0,
                        // index 30, margin 80, length 400 and pixelSize 20 give (30 % 319 + 81) *
                        // 20 = 2220.
                        val offsetY = (index % (data.length - start) + start) * pixelSize + (steps - newIndex) * pixelSize
                        // The whole and fractional parts are split so that the slice can be
                        // shifted by a sub-pixel amount.
                        val intVal: Int = offsetY.toInt()
                        val floatVal: Float = offsetY - intVal
                        val bottom = (canvas.height - floatVal)
                        // Static text shows one fixed band of backupBitmap, from top + 1 to 2 *
                        // top + 1, stretched over the whole canvas. For example, pixelSize 20 and
                        // margin 80 give source rows 1601 to 3201.
                        if (scrollSpeed == 0f) {
                            val margin = 1f
                            val top = data.pixelSize * data.margin
                            canvas.drawBitmap(
                                data.backupBitmap,
                                Rect(
                                    0,
                                    (top + margin).toInt(),
                                    canvas.width,
                                    (top * 2 + margin).toInt()
                                ),
                                Rect(
                                    0,
                                    0,
                                    canvas.width,
                                    (canvas.height)
                                ),
                                paint
                            )
                        } else {
                            // Scrolling normally translates the shader of shaderPaint so that
                            // offsetY lines up with the canvas bottom, then fills the canvas with
                            // it. The two listed Build.MODEL values take the bitmap-slice branch
                            // instead.
                            val model = Build.MODEL
                            if (model != "V2048A" && model != "DVC-AN20") {
                                val shader = data.shaderPaint.shader
                                val matrix = Matrix()
                                shader.getLocalMatrix(matrix)
                                // setTranslate replaces the matrix read by getLocalMatrix, so only
                                // this translation remains on the shader.
                                matrix.setTranslate(0f, -offsetY + canvas.height)
                                shader.setLocalMatrix(matrix)
                                canvas.drawRect(
                                    0f,
                                    0f,
                                    canvas.width.toFloat(),
                                    canvas.height.toFloat(),
                                    data.shaderPaint
                                )
                            } else {
                                // 这些机型直接绘制位图的一部分
                                canvas.drawBitmap(
                                    data.backupBitmap,
                                    Rect(0, intVal - canvas.height + 1, canvas.width, intVal),
                                    RectF(0f, 1 - floatVal, canvas.width.toFloat(), bottom),
                                    paint
                                )
                            }
                        }
                    }
                }
                return
            }
            // Direct path. With a null canvas, every draw is skipped, but the paint is still
            // changed and restored, and emoji items are still initialized.
            canvas?.save()
            canvas?.rotate(angle)
            var textColor = paint.color
            val scaleCanvas = scale.toFloat()
            // Effect sizes shrink by 1/scale unless an emoji element sets its own scale from
            // textSize and column.
            var emojieScale = 1f / scaleCanvas
            val useGradient: Boolean
            val enabled2: Boolean
            val emojiList: List<EmojiItem>?
            val scrollSpeed: Float
            val d8 = effects[emojiKey]
            if (d8 != null) {
                val e = d8 as EmojiElement
                emojieScale = paint.textSize / e.column / scaleCanvas
                scaleY = e.scaleY
                useGradient = e.useGradient
                textColor = e.gradientColor
                scrollSpeed = e.scrollSpeed
                enabled2 = e.enabled2
                // Emoji items are built once, only for scrolling text, and cached on the element.
                // Later text changes reuse them until emojis is set back to null.
                if (e.useEmoji && scrollSpeed > 0f && e.emojis == null) {
                    e.emojis = EmojiItem.initHorizontal(text, paint)
                }
                emojiList = e.emojis
            } else {
                emojiList = null
                scrollSpeed = 0f
                useGradient = false
                enabled2 = false
            }
            // The drawing position is divided by scale, like the effect sizes.
            val x2: Float = x / scaleCanvas
            val posy: Float = y / scaleCanvas

            // Border pass: the text is stroked and filled in the border colour, keeping the
            // caller's alpha, with stroke width d.width * emojieScale. When shadow is enabled, it
            // is attached to this pass. The stroke, style, colour and shadow are then put back.
            var d = effects[borderKey]
            if (d != null && d.enabled) {
                val color = paint.color
                paint.strokeWidth = d.width * emojieScale
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = d.color
                paint.alpha = Color.alpha(color)
                d = effects[shadowKey]
                if (d != null && d.enabled) {
                    paint.setShadowLayer(d.width * emojieScale, 0f, (d as ShadowEffect).offset * emojieScale, d.color)
                }
                canvas?.drawText(text, x2, posy, paint)
                paint.strokeWidth = 0f
                paint.style = Paint.Style.FILL
                paint.color = color
                d = effects[shadowKey]
                if (d != null && d.enabled) {
                    paint.clearShadowLayer()
                }
            }
            // Outer blur pass: only the halo outside the glyphs is drawn. The width must be
            // positive because BlurMaskFilter rejects a radius of zero or less.
            d = effects[blurKey]
            if (d != null && d.enabled && d.width > 0) {
                paint.maskFilter = BlurMaskFilter(d.width * emojieScale, BlurMaskFilter.Blur.OUTER)
                canvas?.drawText(text, x2, posy, paint)
                paint.maskFilter = null
            }
            // The shadow is attached to the main fill only when a border entry exists and is
            // disabled. With no border entry at all, the fill gets no shadow.
            d = effects[borderKey]
            if (d != null && !d.enabled) {
                d = effects[shadowKey]
                if (d != null && d.enabled) {
                    paint.setShadowLayer(d.width * emojieScale, 0f, (d as ShadowEffect).offset * emojieScale, d.color)
                }
            }
            val oldShader = paint.shader
            // Gradient selection: static text uses getShaderH with enabled2 and getShader
            // otherwise; forced scrolling spans the canvas height; unforced scrolling moves the
            // gradient with x.
            if (useGradient && canvas != null) {
                if (scrollSpeed == 0f) {
                    if (enabled2) {
                        val gradient = EffectBtnBuilder.getShaderH(
                            textColor,
                            canvas.width.toFloat(),
                            -canvas.width.toFloat() / 2f,
                            Pair(0f, 0f),
                            -canvas.width.toFloat() - canvas.width / 2f,
                            true
                        )
                        if (gradient != null) {
                            paint.shader = gradient
                        }
                    } else {
                        val gradient = EffectBtnBuilder.getShader(
                            textColor,
                            canvas.width.toFloat() - canvas.width.toFloat() / 2f,
                            canvas.width.toFloat(),
                            -canvas.width.toFloat() / 2f,
                            Pair(0f, 0f),
                            true
                        )
                        if (gradient != null) {
                            paint.shader = gradient
                        }
                    }
                } else if (force) {
                    val gradient = EffectBtnBuilder.getShader(
                        textColor,
                        0f,
                        0f,
                        canvas.height.toFloat(),
                        Pair(canvas.width.toFloat(), canvas.width.toFloat())
                    )
                    if (gradient != null) {
                        paint.shader = gradient
                    }
                } else {
                    // For example, width 800, height 1600 and scaleY 400 give 200. When scaleY is
                    // at least the height, the full width is used.
                    val nc = if (scaleY < canvas.height) {
                        canvas.width * scaleY / canvas.height
                    } else {
                        canvas.width.toFloat()
                    }
                    // canvas.width / 4 is integer division. For example, width 800 gives a
                    // gradient running from x + 200 to x + scaleY + 200.
                    val gradient = EffectBtnBuilder.getShader(
                        textColor,
                        x + canvas.width / 4,
                        0f,
                        x + scaleY + canvas.width / 4,
                        Pair(canvas.width.toFloat(), nc)
                    )
                    if (gradient != null) {
                        paint.shader = gradient
                    }
                }
            }
            canvas?.drawText(text, x2, posy, paint)
            // Emojis are drawn over the text, only for scrolling text and at the scaled x.
            if (scrollSpeed != 0f && canvas != null && !emojiList.isNullOrEmpty()) {
                EmojiItem.drawEmojiHorizontal(x2, emojiList, canvas, paint.textSize)
            }
            // The restore mirrors the condition that may have set the shader. If the canvas was
            // null, the shader is unchanged and this assignment has no effect.
            if (useGradient) {
                paint.shader = oldShader
            }
            // Clears the shadow under the same border-entry condition that attached it before the
            // fill.
            d = effects[borderKey]
            if (d != null && !d.enabled) {
                d = effects[shadowKey]
                if (d != null && d.enabled) {
                    paint.clearShadowLayer()
                }
            }
            // Key 0 adds two more fills with thin shadows: primaryColor shifted down by 1.5 *
            // offsetY and secondaryColor shifted up by the same amount, both moved horizontally by
            // scale * offsetX. For example, scale 1, offsetX 2, offsetY 2 and canvas scale 1 give
            // (2, 3) and (2, -3).
            val d7 = effects[0]
            if (d7 != null) {
                d7 as ColorElement
                if (d7.enabled) {
                    canvas?.save()
                    val radius = 0.1f / scaleCanvas
                    paint.setShadowLayer(radius, d7.scale * d7.offsetX / scaleCanvas, d7.offsetY * 1.5f / scaleCanvas, d7.primaryColor)
                    canvas?.drawText(text, x2, posy, paint)
                    paint.setShadowLayer(
                        radius,
                        d7.scale * d7.offsetX / scaleCanvas,
                        d7.offsetY * -1.5f / scaleCanvas,
                        d7.secondaryColor
                    )
                    canvas?.drawText(text, x2, posy, paint)
                    paint.clearShadowLayer()
                    canvas?.restore()
                }
            }

            // Matches the save and rotate at the start of the direct path.
            canvas?.restore()
        }

        /**
         * 多行的
         */
        fun drawLines(
            effects: HashMap<Int, TextEffect>,
            text: CodePointSplitter,
            x: Float,
            y: Float,
            lineHeight: Float,
            canvas: Canvas?,
            paint: Paint,
            scale: Int = 1,
            led: Shape = Shape.None,
            force: Boolean = false
        ) {
            // The multi-line renderer follows the same two paths as drawText, with these
            // differences: the canvas is rotated by a fixed 90 degrees, every part of text is one
            // line spaced lineHeight apart, and the LED scroll distance comes from y, measured
            // from the value recorded on the first frame.
            val borderKey = 3
            val emojiKey = 8
            val shadowKey = 4
            val blurKey = 1
            var scaleY = 1f
            // As in drawText, the LED path always returns and needs both a canvas and an emoji
            // entry.
            if (led != Shape.None) {
                if (canvas != null && effects[emojiKey] != null) {
                    var emojiList: ArrayList<String> = ArrayList()
                    var textColor = paint.color
                    val info = effects[emojiKey]
                    var emojiIndex = -1
                    val wordLength: Int
                    val enabled2: Boolean
                    val useGradient: Boolean
                    val angle2: Float
                    lateinit var ledData: EffectState
                    val emojiScale: Float
                    var emojiScale2 = 1f
                    if (info != null) {
                        info as EmojiElement
                        // Same position gate: the first unforced call after -1 only advances
                        // position to 0.
                        if (!force && info.position == -1) {
                            info.position += 1
                            return
                        }
                        emojiIndex = info.position
                        // An existing state is picked up here, so frames drawn without a rebuild
                        // can use ledData.
                        val effect = info.effect
                        if (effect != null) {
                            ledData = effect
                        }
                        emojiScale = paint.textSize / info.column / scale
                        wordLength = (info.row * 40 / paint.textSize).toInt()
                        // Converts line spacing into grid units. For example, textSize 40 and row
                        // 40 give 1.
                        emojiScale2 = paint.textSize / info.row
                        useGradient = info.useGradient
                        textColor = info.gradientColor
                        // Holds the scroll speed; zero means static layout.
                        angle2 = info.scrollSpeed
                        emojiList = info.texts
                        enabled2 = info.enabled2
                    } else {
                        emojiScale = 1f
                        enabled2 = false
                        wordLength = 40
                        useGradient = false
                        angle2 = 0f
                    }

                    canvas.save()
                    canvas.rotate(90f)
                    // Same rebuild condition as drawText, checked on the canvas rotated by 90
                    // degrees.
                    if (force || (emojiIndex == 0 && canvas.height > canvas.width)) {
                        val current = effects[emojiKey]
                        if (current != null) {
                            (current as EmojiElement).position++
                        }
                        val textSize = paint.textSize
                        val rows = wordLength.toFloat()
                        // For example, rows 40, textSize 40 and width 800 give 2 * 39 = 78, which
                        // the division by base turns into 1.95.
                        val scaled = rows * textSize / canvas.width * 39
                        val base = 40f
                        val newTextSize = scaled / base
                        val ff = rows / 2f - 1
                        paint.textSize = newTextSize
                        // CENTER alignment stays on the caller's paint after this method, because
                        // it is not restored.
                        paint.textAlign = Paint.Align.CENTER
                        val scaleF = scale.toFloat()
                        // Bitmap length from the number of lines. For example, 3 parts, lineHeight
                        // 60, scale 1, width 800 and emojiScale2 1 give 3 * 60 * 40 / 800 = 9.
                        val length =
                            text.parts.size * lineHeight / scaleF * base / canvas.width / emojiScale2
                        var length2 = length.toInt()

                        // Same zero guard as drawText: the gate is reset, the paint and canvas are
                        // restored, and no empty bitmap is created.
                        if (length2 == 0 || newTextSize == 0f) {
                            val reset = effects[emojiKey]
                            if (reset != null) {
                                (reset as EmojiElement).position = 0
                            }
                            paint.textSize = textSize
                            paint.maskFilter = null
                            canvas.restore()
                            return
                        }

                        val effectData = effects[emojiKey]
                        if (effectData != null) {
                            effectData as EmojiElement
                            val effect = effectData.effect
                            if (effect == null) {
                                ledData = EffectState()
                                effectData.effect = ledData
                            } else {
                                ledData = effect
                                ledData.running = true
                            }
                            ledData.shape = led
                            ledData.initLayers(canvas.width, (canvas.height * 3.5).toInt(), enabled2)
                        }
                        // Zeroing progress makes the next frame record its scroll position as the
                        // new origin.
                        ledData.progress = 0f

                        // Static text takes its length from the canvas aspect ratio instead of the
                        // line count.
                        if (angle2 == 0f) {
                            length2 = canvas.height * wordLength / canvas.width
                        }
                        val image: Bitmap = Bitmap.createBitmap(
                            length2,
                            wordLength,
                            Bitmap.Config.ARGB_8888
                        )

                        val canvas2 = Canvas(image)
                        // Every layout in this method draws on the bitmap rotated 270 degrees.
                        canvas2.rotate(270f)

                        val d3 = effects[borderKey]
                        var color = 0
                        if (d3 != null && d3.enabled) {
                            color = d3.color
                        }
                        val blur = effects[blurKey]
                        if (blur != null && blur.enabled && blur.width > 0) {
                            ledData.layers?.useShadow = true
                        }
                        val d5 = effects[shadowKey]
                        var hasShadow = false
                        // Same shadow setup as drawText, using this method's emojiScale and scale.
                        if (d5 != null && d5.enabled) {
                            ledData.setShadow(
                                d5.width * emojiScale,
                                0f,
                                (d5 as ShadowEffect).offset / scaleF,
                                d5.color
                            )
                            hasShadow = true
                        }
                        val oldShader = paint.shader
                        // Horizontal gradient over the rotated bitmap, reaching up to half of its
                        // negative height.
                        if (useGradient) {
                            val top = -canvas2.height.toFloat()
                            val gradient = EffectBtnBuilder.getShaderH(
                                textColor,
                                0f,
                                top * 2 / 4,
                                Pair(canvas2.height.toFloat(), canvas2.height.toFloat()),
                                canvas2.width.toFloat(),
                                true
                            )
                            if (gradient != null) {
                                paint.shader = gradient
                            }
                        }
                        // Inside this branch angle2 is zero, so the lines are drawn only when
                        // emojiList is empty. fy then centres the block along the bitmap length.
                        if (angle2 == 0f) {
                            val textLineHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
                            val fy = (length2 - text.parts.size * textLineHeight) / 2
                            if (angle2 != 0f || emojiList.size <= 0) {
                                text.parts.forEachIndexed { i, part ->
                                    canvas2.drawText(
                                        part,
                                        -ff,
                                        i * lineHeight / scaleF / emojiScale2 * base / canvas.width + newTextSize + fy,
                                        paint
                                    )
                                }
                            }
                        } else {
                            // Scrolling layout: each part's baseline is its line offset in grid
                            // units plus newTextSize. For example, i 1, lineHeight 60, width 800
                            // and emojiScale2 1 give 3 + 1.95.
                            text.parts.forEachIndexed { i, part ->
                                canvas2.drawText(
                                    part,
                                    -ff,
                                    i * lineHeight / scaleF / emojiScale2 * base / canvas.width + newTextSize,
                                    paint
                                )
                            }
                        }

                        if (useGradient) {
                            paint.shader = oldShader
                        }
                        paint.textSize = textSize

                        try {
                            // Unlike drawText, the pixel size here is the canvas width per row,
                            // not a ratio of measured widths. For example, 800 / 40 gives 20.
                            val pixelSize = canvas.width / rows
                            ledData.pixelSize = pixelSize
                            ledData.spacing = pixelSize
                            ledData.margin = (canvas.height * wordLength / canvas.width)
                            ledData.rows = wordLength
                            val cols = image.width + ledData.margin
                            ledData.cols = cols
                            ledData.frame = PixelGrid(cols, image.height)
                            ledData.bitmap = image
                            ledData.phase = color
                            val margin = ledData.margin
                            ledData.tailLength = margin + 1
                            ledData.startIndex = margin
                            ledData.endIndex = 0
                            val frameLength = (ledData.backupBitmap.height / ledData.pixelSize).toInt()
                            ledData.length = frameLength
                            val totalFrames = (ledData.cols + frameLength - 1) / frameLength
                            ledData.speed = 0
                            ledData.step = 0
                            ledData.looping = true
                            // 等待上一个绘制线程结束
                            while (ledData.worker?.isAlive == true) {
                                Thread.sleep(20)
                            }
                            // As in drawText, the old worker is waited for on the calling thread
                            // before the new one starts.
                            ledData.running = false
                            val worker = LedRenderer.newWorkerThread(
                                ledData,
                                hasShadow
                            )
                            ledData.worker = worker
                            worker.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    System.currentTimeMillis()
                    canvas.restore()
                    // Returns when no EffectState exists yet, so ledData is never read before it
                    // is assigned.
                    if ((effects[emojiKey] as? EmojiElement)?.effect == null) {
                        return
                    }
                    // For example, height 1600 and y 1000 give 600. The first frame stores 600 as
                    // progress, so the scroll starts at 0; a later y of 900 gives 100.
                    val pos = -(y - canvas.height)
                    if (ledData.progress == 0f) {
                        ledData.progress = pos
                    }
                    val absolutePosition = pos - ledData.progress
                    if (absolutePosition < 0) {
                        return
                    }
                    val pixelSize = ledData.pixelSize
                    val steps = absolutePosition / pixelSize
                    val newIndex = steps.toInt()
                    // Same loop bookkeeping as drawText: within five steps speed absorbs step, and
                    // past five steps looping is cleared.
                    if (newIndex < 5) {
                        if (!ledData.looping) {
                            ledData.speed = ledData.step
                            ledData.step = 0
                            ledData.looping = true
                        }
                    } else {
                        ledData.looping = false
                    }
                    val index = ledData.speed + newIndex
                    ledData.position = index
                    val start = ledData.margin + 1
                    // Same wrap as drawText: the index is kept within [start, length) and
                    // converted to pixels, plus the fractional step.
                    val newY = (index % (ledData.length - start) + start) * pixelSize + (steps - newIndex) * pixelSize

                    val intVal: Int = newY.toInt()
                    val floatVal: Float = newY - intVal
                    val bottom = (canvas.height - floatVal)
                    // Static text stretches the fixed band over the canvas. Scrolling text copies
                    // a canvas-high slice that ends at newY, lifted by the fractional part.
                    if (angle2 == 0f) {
                        val margin = 1f
                        val top = ledData.pixelSize * ledData.margin
                        //绘制部分
                        canvas.drawBitmap(
                            ledData.backupBitmap,
                            Rect(
                                0,
                                (top + margin).toInt(),
                                canvas.width,
                                (top * 2 + margin).toInt()
                            ),
                            Rect(
                                0,
                                0,
                                canvas.width,
                                (canvas.height)
                            ),
                            paint
                        )
                    } else {
                        //绘制部分
                        canvas.drawBitmap(
                            ledData.backupBitmap,
                            Rect(0, intVal - canvas.height + 1, canvas.width, intVal),
                            RectF(0f, 1 - floatVal, canvas.width.toFloat(), bottom),
                            paint
                        )
                    }
                }
                return
            }
            // Direct path without save or rotate. Each part is drawn at x / scale and (i *
            // lineHeight + y) / scale.
            var textColor = paint.color
            val scaleCanvas = scale.toFloat()
            val emojiList: List<EmojiItem>?
            val a9 = effects[emojiKey]
            if (a9 != null) {
                a9 as EmojiElement
                scaleY = a9.scaleY
                textColor = a9.gradientColor
                // Vertical emoji items are built once whenever useEmoji is set, whatever the
                // scroll speed, and cached on the element.
                if (a9.useEmoji && a9.emojis == null) {
                    a9.emojis = EmojiItem.initVertical(text, paint, lineHeight)
                }
                emojiList = a9.emojis
            } else {
                emojiList = null
            }
            // Border pass for every line, with stroke width d.width / scale rather than an emoji
            // scale, and the optional shadow attached. The stroke, style, colour and shadow are
            // restored afterwards.
            var d = effects[borderKey]
            if (d != null && d.enabled) {
                val color = paint.color
                paint.strokeWidth = d.width / scaleCanvas
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = d.color
                paint.alpha = Color.alpha(color)
                d = effects[shadowKey]
                if (d != null && d.enabled) {
                    paint.setShadowLayer(d.width / scaleCanvas, 0f, (d as ShadowEffect).offset / scaleCanvas, d.color)
                }
                text.parts.forEachIndexed { i, part ->
                    canvas?.drawText(part, x / scaleCanvas, (i * lineHeight + y) / scaleCanvas, paint)
                }
                paint.strokeWidth = 0f
                paint.style = Paint.Style.FILL
                paint.color = color
                d = effects[shadowKey]
                if (d != null && d.enabled) {
                    paint.clearShadowLayer()
                }
            }
            // Outer blur halo for every line. A positive width is required for BlurMaskFilter.
            d = effects[blurKey]
            if (d != null && d.enabled && d.width > 0) {
                paint.maskFilter = BlurMaskFilter(d.width / scaleCanvas, BlurMaskFilter.Blur.OUTER)
                text.parts.forEachIndexed { i, part ->
                    canvas?.drawText(part, x / scaleCanvas, (i * lineHeight + y) / scaleCanvas, paint)
                }
                paint.maskFilter = null
            }
            // The fill shadow is attached only when a border entry exists and is disabled, as in
            // drawText.
            d = effects[borderKey]
            if (d != null && !d.enabled) {
                d = effects[shadowKey]
                if (d != null && d.enabled) {
                    paint.setShadowLayer(d.width / scaleCanvas, 0f, (d as ShadowEffect).offset / scaleCanvas, d.color)
                }
            }
            val oldS = paint.shader
            VectorDrawable()
            // A gradient is applied whenever a canvas is present. This path reads no gradient
            // flag.
            if (canvas != null) {
                if (force) {
                    // When forced, the gradient spans the canvas width, ending at scaleY capped at
                    // the canvas height.
                    val nc = if (scaleY < canvas.height) scaleY else canvas.height.toFloat()
                    val gradient = EffectBtnBuilder.getShaderH(
                        textColor,
                        0f,
                        canvas.width.toFloat() / 8,
                        Pair(canvas.width.toFloat(), canvas.width.toFloat()),
                        nc
                    )
                    if (gradient != null) {
                        paint.shader = gradient
                    }
                } else {
                    val nc: Float
                    if (scaleY < canvas.height) {
                        // For example, width 800, height 1600 and scaleY 400 give 200.
                        nc = canvas.width * scaleY / canvas.height
                    } else {
                        nc = canvas.width.toFloat()
                    }
                    // For example, y 1000, width 800 and nc 200 give 1000 - 500 * 3 / 4 = 625, so
                    // the gradient runs from 625 to scaleY + 625.
                    val newX = y - (canvas.width + nc) / 2 * 3 / 4
                    val gradient = EffectBtnBuilder.getShaderH(
                        textColor,
                        0f,
                        newX,
                        Pair(canvas.width.toFloat(), nc),
                        scaleY + newX
                    )
                    if (gradient != null) {
                        paint.shader = gradient
                    }
                }
            }
            // Each line is followed by its emoji entry at the same index, so a non-empty emojiList
            // needs at least as many entries as there are parts. The emoji call receives y
            // unscaled.
            text.parts.forEachIndexed { i, part ->
                canvas?.drawText(part, x / scaleCanvas, (i * lineHeight + y) / scaleCanvas, paint)
                if (canvas != null && !emojiList.isNullOrEmpty()) {
                    EmojiItem.drawEmojiVertical(y, lineHeight, emojiList[i], canvas, paint.textSize)
                }
            }

            // The shader is restored unconditionally, because this path may always replace it.
            paint.shader = oldS
            d = effects[borderKey]
            if (d != null && !d.enabled) {
                d = effects[shadowKey]
                if (d != null && d.enabled) {
                    paint.clearShadowLayer()
                }
            }
            // Unlike drawText, both axes are scaled by d7.scale and both change sign for the
            // second colour. For example, scale 2, offsetX 1 and offsetY 1 give (2, 2) for
            // primaryColor and (-2, -2) for secondaryColor.
            val d7 = effects[0]
            if (d7 != null) {
                d7 as ColorElement
                if (d7.enabled) {
                    val radius = 0.1f / scaleCanvas
                    val shift = d7.scale.toFloat()
                    paint.setShadowLayer(radius, d7.offsetX * shift / scaleCanvas, shift * d7.offsetY / scaleCanvas, d7.primaryColor)
                    text.parts.forEachIndexed { i, part ->
                        canvas?.drawText(part, x / scaleCanvas, (i * lineHeight + y) / scaleCanvas, paint)
                    }
                    val negativeShift = -d7.scale.toFloat()
                    paint.setShadowLayer(radius, d7.offsetX * negativeShift / scaleCanvas, negativeShift * d7.offsetY / scaleCanvas, d7.secondaryColor)
                    text.parts.forEachIndexed { i, part ->
                        canvas?.drawText(part, x / scaleCanvas, (i * lineHeight + y) / scaleCanvas, paint)
                    }
                    paint.clearShadowLayer()
                }
            }
        }
    }
}
