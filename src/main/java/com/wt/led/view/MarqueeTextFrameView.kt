/*
 * Draws a decorative frame over the view, chosen by the integer `type`. Types 0 to 1000 fill
 * everything outside a rounded inner rectangle with a solid color. Types 2003 to 2009 draw layers
 * decoded from drawable resources: a stretched background, two edge pieces, or both. Bitmaps load
 * lazily: setting showImage makes the next onDraw start a background coroutine that decodes the
 * current type's resources into the bitmap fields. That coroutine then returns to the main thread,
 * clears the flag and invalidates, so the following onDraw paints them. The orientation attribute
 * chooses landscape helpers, which treat the long side as width, or portrait helpers, which decode
 * rotated bitmaps.
 */
package com.wt.led.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.wt.led.R

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only the AttributeSet constructor exists, so the view must be built with attributes, as layout
 * inflation does.
 */
class MarqueeTextFrameView : View {
    /**
     * Backing flag for showImage. While it is true, onDraw only schedules loading and paints
     * nothing in that pass.
     */
    private var isAnimating = false

    /** True loads the bitmap layers of the current type on the next draw. */
    var showImage: Boolean
        get() = isAnimating
        set(value) {
            isAnimating = value
        }
    /**
     * Filled for types 2003 and 2004 and drawn stretched over the whole view before any edge
     * pieces.
     */
    private var bgBitmap: Bitmap? = null
    /**
     * This field and bitmap2 are filled and drawn only for type 2005. bitmap2 is decoded and drawn
     * first, so bitmap1 lands on top where they overlap.
     */
    private var bitmap1: Bitmap? = null
    private var bitmap2: Bitmap? = null
    /**
     * This field and frameBitmap2 serve types 2004 and 2006 to 2009. Piece 1 is anchored to the
     * left or top edge, piece 2 to the right or bottom edge.
     */
    private var frameBitmap1: Bitmap? = null
    private var frameBitmap2: Bitmap? = null
    /**
     * Runs the decode jobs started from onDraw. Each job switches back to the main thread before
     * touching the flag or invalidating.
     */
    private val scope = CoroutineScope(EmptyCoroutineContext)
    /**
     * The default -1 matches no branch in onDraw, so the view draws nothing until a type is
     * assigned.
     */
    var type = -1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fill color of the area outside the rounded rectangle for types 0 to 1000. It stays on the
     * shared paint after each mask draw.
     */
    var color = Color.parseColor("#FF0000")
    /**
     * Padding at the screen's short-side size. drawRoundMask scales it by the view's size relative
     * to the screen.
     */
    var basePadding = 20f
    /**
     * The constructor overwrites this from the round_radius attribute, which defaults to 0 when
     * absent.
     */
    private var baseRadius = 20f

    /**
     * SRC_OUT keeps the source only where the destination is empty. Drawing the color rect over
     * the rounded rectangle therefore leaves the rectangle transparent and paints everything
     * around it.
     */
    private val srcOutMode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    // 0 = horizontal, anything else = vertical
    private var orientation = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The software layer gives this view its own bitmap to draw into, so the SRC_OUT pass in
        // drawRoundMask blends only against the rounded rectangle this view just drew.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Only orientation and radius are read. The typed array must be recycled after use, which
        // the apply block does last.
        context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextFrameView).apply {
            orientation =
                getInt(R.styleable.MarqueeTextFrameView_orientation, 0)

            baseRadius = getDimension(R.styleable.MarqueeTextFrameView_round_radius, 0f)

            recycle()
        }
    }


    /**
     * Paints a frame of `color` with a rounded transparent hole, inset by a padding that scales
     * with the view.
     */
    private fun drawRoundMask(canvas: Canvas) {
        val screenMax = max(
            context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels,
        )

        val screenMin = min(
            context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels,
        )
        val screenShort = screenMin
        val viewMin = min(width, height)
        // Ratio of the view's short side to the screen's short side. For example, a 540-pixel view
        // on a 1080-pixel screen gives 0.5, so padding is 20 × 0.5 = 10.
        val scale = viewMin.toFloat() / screenShort
        val padding = basePadding * scale

        // The enlarged radius is used only when the view's short side exactly equals the screen's.
        // Example: baseRadius 40, screen 2400×1080, density 3. The divisor is 1080 − 96.5 = 983.5,
        // so 40 × 2400 / 983.5 ≈ 97.6, and subtracting padding 20 leaves about 77.6. At scale 0.5
        // the radius is 40 − 10 = 30.
        val radius = if (scale == 1f) {
            (baseRadius * screenMax / (screenShort - (32 * context.resources.displayMetrics.density + 0.5f))) - padding
        } else {
            baseRadius - padding
        }
        // The rounded rectangle acts only as a coverage mask for the next step. Its color is
        // whatever the paint last held, black on the first call.
        canvas.drawRoundRect(
            padding, padding,
            width - padding,
            height - padding,
            radius, radius, paint
        )
        // Set after the mask is drawn, so a color change shows on the next draw of the frame area,
        // not in the hole.
        paint.color = color
        paint.xfermode = srcOutMode
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // Cleared so later draws with the shared paint blend normally.
        paint.xfermode = null
    }

    /**
     * Decodes a resource in two passes. The first reads only its size; the second decodes with a
     * sample factor of image width divided by the view's long side.
     */
    private fun decodeSampledMax(resId: Int): Bitmap {
        val maxSize = max(width, height)
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, bounds)
        val imageWidth = bounds.outWidth
        bounds.inJustDecodeBounds = false
        // Integer division. A 5000-pixel-wide image for a 2400-pixel side gives 2, decoding at
        // reduced size. A 3200-pixel image gives 1, and anything narrower gives 0, which the
        // decoder treats as no downsampling.
        bounds.inSampleSize = imageWidth / maxSize
        return BitmapFactory.decodeResource(resources, resId, bounds)
    }

    /**
     * Same two-pass decode, but sampling by image height against the view's short side. It is used
     * for edge pieces that are fitted to the short side.
     */
    private fun decodeSampledMin(resId: Int): Bitmap {
        val minSize = min(width, height)
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, bounds)
        val imageHeight = bounds.outHeight
        bounds.inJustDecodeBounds = false
        bounds.inSampleSize = imageHeight / minSize
        return BitmapFactory.decodeResource(resources, resId, bounds)
    }

    /**
     * Performs the same steps as decodeSampledMax. It is called only for the two type 2005 layers
     * in landscape.
     */
    private fun decodeSampledMaxAlt(resId: Int): Bitmap {
        val maxSize = max(width, height)
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, bounds)
        val imageWidth = bounds.outWidth
        bounds.inJustDecodeBounds = false
        bounds.inSampleSize = imageWidth / maxSize
        return BitmapFactory.decodeResource(resources, resId, bounds)
    }

    /**
     * Stretches the whole background into a long-side × short-side rectangle at the origin, which
     * covers a landscape view exactly.
     */
    private fun drawBackground(canvas: Canvas) {
        val maxSize = max(width, height)
        val minSize = min(width, height)
        bgBitmap?.let {
            canvas.drawBitmap(
                it,
                Rect(0, 0, it.width, it.height),
                RectF(0f, 0f, maxSize.toFloat(), minSize.toFloat()),
                null
            )
        }
    }

    /**
     * Draws piece 1 at the left edge, scaled to full view height. Example: a 2400×1080 view and a
     * 600×1080 bitmap give yOffset = 2400 − 600 = 1800, so it lands in x 0..600. A 7000×1080
     * bitmap instead gives xOffset = 7000 − 2400 = 4600, so only source columns 0..2400 are drawn
     * across the full width.
     */
    private fun drawOverlay1(canvas: Canvas) {
        val maxSize = max(width, height)
        val minSize = min(width, height)
        frameBitmap1?.let {
            var xOffset = 0
            var yOffset = 0
            // Both ratios use integer division. For example, 1000×600 counts as 1 and 2400×1080 as
            // 2.
            if (it.width / it.height > maxSize / minSize) {
                xOffset = it.width * minSize / it.height - maxSize
            } else {
                yOffset = maxSize - it.width * minSize / it.height
            }
            canvas.drawBitmap(
                it, Rect(0, 0, it.width - xOffset, it.height),
                RectF(0f, 0f, maxSize.toFloat() - yOffset, minSize.toFloat()), null
            )
        }
    }

    /**
     * Mirror of drawOverlay1 anchored to the right edge. It trims the bitmap's left side or starts
     * the destination at yOffset; in the 600×1080 example, that is x 1800..2400.
     */
    private fun drawOverlay2(canvas: Canvas) {
        val maxSize = max(width, height)
        val minSize = min(width, height)
        frameBitmap2?.let {
            var xOffset = 0
            var yOffset = 0
            if (it.width / it.height > maxSize / minSize) {
                xOffset = it.width * minSize / it.height - maxSize
            } else {
                yOffset = maxSize - it.width * minSize / it.height
            }
            canvas.drawBitmap(
                it, Rect(xOffset, 0, it.width, it.height),
                RectF(yOffset.toFloat(), 0f, maxSize.toFloat(), minSize.toFloat()), null
            )
        }
    }

    /**
     * Screen height over width from the current display metrics. A 1080×2400 portrait report gives
     * about 2.22, picking the first resource branch in onDraw. A report with width larger than
     * height gives less than 1 and falls to the last branch.
     */
    private val aspectRatio: Float
        get() {
            val m = context.resources.displayMetrics
            return m.heightPixels / m.widthPixels.toFloat()
        }

    /**
     * Portrait counterpart of drawBackground: stretches the bitmap over the view's actual width
     * and height.
     */
    private fun drawBackgroundStretched(canvas: Canvas) {
        val width = width
        val height = height
        bgBitmap?.let {
            canvas.drawBitmap(
                it,
                Rect(0, 0, it.width, it.height),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                null
            )
        }
    }

    /**
     * Portrait version of the edge piece. It is scaled to full view width and anchored to the top.
     * Example: a 1080×2400 view and a 1080×500 bitmap give yOffset = 2400 − 500 = 1900, so it
     * fills y 0..500.
     */
    private fun drawFrameFit1(canvas: Canvas) {
        val width = width
        val height = height
        frameBitmap1?.let {
            var xOffset = 0
            var yOffset = 0
            // Integer division again: 500/1080 is 0 and 2400/1080 is 2, so that example takes the
            // else branch.
            if (it.height / it.width > height / width) {
                xOffset = it.height * width / it.width - height
            } else {
                yOffset = height - it.height * width / it.width
            }
            canvas.drawBitmap(
                it,
                Rect(0, 0, it.width, it.height - xOffset),
                RectF(0f, 0f, width.toFloat(), height.toFloat() - yOffset),
                null
            )
        }
    }

    /**
     * Bottom-anchored mirror of drawFrameFit1. In the same example it fills y 1900..2400, or drops
     * the top xOffset source rows when the bitmap is too tall.
     */
    private fun drawFrameFit2(canvas: Canvas) {
        val width = width
        val height = height
        frameBitmap2?.let {
            var xOffset = 0
            var yOffset = 0
            if (it.height / it.width > height / width) {
                xOffset = it.height * width / it.width - height
            } else {
                yOffset = height - it.height * width / it.width
            }
            canvas.drawBitmap(
                it,
                Rect(0, xOffset, it.width, it.height),
                RectF(0f, yOffset.toFloat(), width.toFloat(), height.toFloat()),
                null
            )
        }
    }

    /**
     * Decodes with a sample factor of image width over view width, then returns a copy rotated 90
     * degrees with filtering. The result's width and height are swapped relative to the resource.
     */
    private fun decodeRotatedByWidth(resId: Int): Bitmap {
        val outputWidth = width
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)
        val imgWidth = options.outWidth
        options.inJustDecodeBounds = false
        options.inSampleSize = imgWidth / outputWidth
        val source = BitmapFactory.decodeResource(resources, resId, options)
        val srcWidth = source.width
        val srcHeight = source.height
        val matrix = Matrix()
        matrix.postRotate(90f)
        // The decoded source is used only as input here; the caller receives the rotated copy.
        return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true)
    }

    /**
     * Same rotation as decodeRotatedByWidth, but the sample factor is the image's height over the
     * view's width. Despite the local name, the height is measured here.
     */
    private fun decodeRotatedByHeight(resId: Int): Bitmap {
        val outputWidth = width
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)
        val imgWidth = options.outHeight
        options.inJustDecodeBounds = false
        options.inSampleSize = imgWidth / outputWidth
        val source = BitmapFactory.decodeResource(resources, resId, options)
        val srcWidth = source.width
        val srcHeight = source.height
        val matrix = Matrix()
        matrix.postRotate(90f)
        return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true)
    }

    /**
     * Same rotation, with the sample factor taken as image width over view height. It is used only
     * for the type 2005 layers in portrait.
     */
    private fun decodeRotatedFitHeight(resId: Int): Bitmap {
        val outputWidth = height
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)
        val imgWidth = options.outWidth
        options.inJustDecodeBounds = false
        options.inSampleSize = imgWidth / outputWidth
        val source = BitmapFactory.decodeResource(resources, resId, options)
        val srcWidth = source.width
        val srcHeight = source.height
        val matrix = Matrix()
        matrix.postRotate(90f)
        return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true)
    }

    /**
     * Two-phase drawing. While the flag is set, this pass only starts loading. After loading, the
     * flag is cleared and a second pass draws the layers for the current type and orientation.
     */
    override fun onDraw(canvas: Canvas) {
        if (isAnimating) { //加载动态素材
            // The type is captured now so the main-thread step can tell whether it changed while
            // decoding.
            val animationType = type
            // Decoding runs off the main thread. Every onDraw that sees the flag set starts
            // another job, and the cases below read the current type, not the captured one.
            scope.launch(Dispatchers.Default) {
                if (orientation == 0) {
                    when (type) {
                        // Resource variants are chosen by aspectRatio thresholds. The highest
                        // threshold is tested first, so a ratio of 2.0 takes the first variant,
                        // 1.7 the second, and 1.2 the last.
                        2003 -> {
                            bgBitmap = decodeSampledMax(
                                when {
                                    aspectRatio > 1.8888888f -> R.drawable.frame2003_bg
                                    aspectRatio > 1.5f -> R.drawable.frame2003_mpad_bg
                                    else -> R.drawable.frame2003_pad_bg
                                }
                            )
                        }

                        2004 -> {
                            bgBitmap = decodeSampledMax(
                                when {
                                    aspectRatio > 1.8888888f -> R.drawable.frame2004_bg
                                    aspectRatio > 1.5f -> R.drawable.frame2004_mpad_bg
                                    else -> R.drawable.frame2004_pad_bg
                                }
                            )
                            frameBitmap1 = decodeSampledMin(
                                when {
                                    aspectRatio > 1.8888888f -> R.drawable.frame2004_1
                                    aspectRatio > 1.5f -> R.drawable.frame2004_mpad_1
                                    else -> R.drawable.frame2004_pad_1
                                }
                            )
                            frameBitmap2 = decodeSampledMin(
                                when {
                                    aspectRatio > 1.8888888f -> R.drawable.frame2004_2
                                    aspectRatio > 1.5f -> R.drawable.frame2004_mpad_2
                                    else -> R.drawable.frame2004_pad_2
                                }
                            )
                        }

                        // Type 2005 fills bitmap1 and bitmap2 instead of the frame fields. Its
                        // onDraw branch draws them inline rather than through the overlay helpers.
                        2005 -> {
                            bitmap2 = decodeSampledMaxAlt(R.drawable.frame2005_2)
                            bitmap1 = decodeSampledMaxAlt(R.drawable.frame2005_1)
                        }

                        2006 -> {
                            frameBitmap1 = decodeSampledMin(R.drawable.frame2006_1)
                            frameBitmap2 = decodeSampledMin(R.drawable.frame2006_2)
                        }

                        2007 -> {

                            frameBitmap1 = decodeSampledMin(
                                when {
                                    aspectRatio > 1.5f /*手机*/ -> R.drawable.frame2007_1
                                    else /*平板*/ -> R.drawable.frame2007_pad_1
                                }
                            )
                            frameBitmap2 = decodeSampledMin(
                                when {
                                    aspectRatio > 1.5f /*手机*/ -> R.drawable.frame2007_2
                                    else /*平板*/ -> R.drawable.frame2007_pad_2
                                }
                            )
                        }

                        2008 -> {

                            frameBitmap1 = decodeSampledMin(
                                when {
                                    aspectRatio > 1.5f /*手机*/ -> R.drawable.frame2008_1
                                    else /*平板*/ -> R.drawable.frame2008_pad_1
                                }
                            )
                            frameBitmap2 = decodeSampledMin(
                                when {
                                    aspectRatio > 1.5f /*手机*/ -> R.drawable.frame2008_2
                                    else /*平板*/ -> R.drawable.frame2008_pad_2
                                }
                            )
                        }

                        2009 -> {
                            frameBitmap1 = decodeSampledMin(R.drawable.frame2009_1)
                            frameBitmap2 = decodeSampledMin(R.drawable.frame2009_2)
                        }

                        else -> {}
                    }
                } else {
                    // In portrait, resources are decoded rotated so their long side runs along the
                    // view's height.
                    when (type) {
                        2003 -> {
                            bgBitmap = decodeRotatedByWidth(
                                when {
                                    aspectRatio > 1.8888888f -> R.drawable.frame2003_bg
                                    aspectRatio > 1.5f -> R.drawable.frame2003_mpad_bg
                                    else -> R.drawable.frame2003_pad_bg
                                }
                            )
                        }

                        2004 -> {
                            bgBitmap = decodeRotatedByWidth(
                                when {
                                    aspectRatio > 1.8888888f -> R.drawable.frame2004_bg
                                    aspectRatio > 1.5f -> R.drawable.frame2004_mpad_bg
                                    else -> R.drawable.frame2004_pad_bg
                                }
                            )
                            frameBitmap1 = decodeRotatedByHeight(
                                when {
                                    aspectRatio > 1.8888888f -> R.drawable.frame2004_1
                                    aspectRatio > 1.5f -> R.drawable.frame2004_mpad_1
                                    else -> R.drawable.frame2004_pad_1
                                }
                            )
                            frameBitmap2 = decodeRotatedByHeight(
                                when {
                                    aspectRatio > 1.8888888f -> R.drawable.frame2004_2
                                    aspectRatio > 1.5f -> R.drawable.frame2004_mpad_2
                                    else -> R.drawable.frame2004_pad_2
                                }
                            )
                        }

                        2005 -> {
                            bitmap2 = decodeRotatedFitHeight(R.drawable.frame2005_2)
                            bitmap1 = decodeRotatedFitHeight(R.drawable.frame2005_1)
                        }

                        2006 -> {
                            frameBitmap1 = decodeRotatedByHeight(R.drawable.frame2006_1)
                            frameBitmap2 = decodeRotatedByHeight(R.drawable.frame2006_2)
                        }

                        2007 -> {

                            frameBitmap1 = decodeRotatedByHeight(
                                when {
                                    aspectRatio > 1.5f /*手机*/ -> R.drawable.frame2007_1
                                    else /*平板*/ -> R.drawable.frame2007_pad_1
                                }
                            )
                            frameBitmap2 = decodeRotatedByHeight(
                                when {
                                    aspectRatio > 1.5f /*手机*/ -> R.drawable.frame2007_2
                                    else /*平板*/ -> R.drawable.frame2007_pad_2
                                }
                            )
                        }

                        2008 -> {

                            frameBitmap1 = decodeRotatedByHeight(
                                when {
                                    aspectRatio > 1.5f /*手机*/ -> R.drawable.frame2008_1
                                    else /*平板*/ -> R.drawable.frame2008_pad_1
                                }
                            )
                            frameBitmap2 = decodeRotatedByHeight(
                                when {
                                    aspectRatio > 1.5f /*手机*/ -> R.drawable.frame2008_2
                                    else /*平板*/ -> R.drawable.frame2008_pad_2
                                }
                            )
                        }

                        2009 -> {
                            frameBitmap1 = decodeRotatedByHeight(R.drawable.frame2009_1)
                            frameBitmap2 = decodeRotatedByHeight(R.drawable.frame2009_2)
                        }

                        else -> {}
                    }
                }
                // Back on the main thread. The flag is cleared only if the type is unchanged.
                // Otherwise the flag stays set, and the next onDraw starts a load for the newer
                // type. Types with no case above, such as 0 to 1000, load nothing but still clear
                // the flag and redraw.
                withContext(Dispatchers.Main.immediate) {
                    if (type == animationType) {
                        isAnimating = false
                        invalidate()
                    }
                }
            }
        } else if (orientation == 0) { //横屏
            // The mask needs no bitmaps, so it draws as soon as the flag is clear.
            if (type in 0..1000) {
                drawRoundMask(canvas)
                return
            }

            if (type == 2003) {
                drawBackground(canvas)
                return
            }

            // The background is drawn first so the two edge pieces sit on top of it.
            if (type == 2004) {
                drawBackground(canvas)
                drawOverlay1(canvas)
                drawOverlay2(canvas)
                return
            }

            // Fits each layer to the view's long side. bitmap2 is anchored to the bottom, bitmap1
            // to the top. Example: a 2400×1080 view and a 2400×300 bitmap give yOffset = 1080 −
            // 300 = 780. bitmap2 fills y 780..1080, and bitmap1 fills y 0..300.
            if (type == 2005) {
                val maxSize = max(width, height)
                val minSize = min(width, height)
                bitmap2?.let {
                    var xOffset = 0
                    var yOffset = 0
                    // Integer division: 300/2400 and 1080/2400 are both 0, so the comparison is
                    // false and that example takes the else branch.
                    if (it.height / it.width > minSize / maxSize) {
                        xOffset = it.height * maxSize / it.width - minSize
                    } else {
                        yOffset = minSize - it.height * maxSize / it.width
                    }
                    canvas.drawBitmap(
                        it, Rect(0, xOffset, it.width, it.height),
                        RectF(0f, yOffset.toFloat(), maxSize.toFloat(), minSize.toFloat()), null
                    )
                }
                val maxSize2 = max(width, height)
                val minSize2 = min(width, height)
                bitmap1?.let {
                    var xOffset = 0
                    var yOffset = 0
                    if (it.height / it.width > minSize2 / maxSize2) {
                        xOffset = it.height * maxSize2 / it.width - minSize2
                    } else {
                        yOffset = minSize2 - it.height * maxSize2 / it.width
                    }
                    canvas.drawBitmap(
                        it, Rect(0, 0, it.width, it.height - xOffset),
                        RectF(0f, 0f, maxSize2.toFloat(), minSize2.toFloat() - yOffset), null
                    )
                }
                return
            }

            // Types 2006 to 2009 differ only in the resources loaded; they share the same
            // two-piece drawing.
            if (type == 2006) {
                drawOverlay1(canvas)
                drawOverlay2(canvas)
                return
            }

            if (type == 2007) {
                drawOverlay1(canvas)
                drawOverlay2(canvas)
                return
            }

            if (type == 2008) {
                drawOverlay1(canvas)
                drawOverlay2(canvas)
                return
            }

            if (type == 2009) {
                drawOverlay1(canvas)
                drawOverlay2(canvas)
                return
            }
        } else { //竖屏
            if (type in 0..1000) {
                drawRoundMask(canvas)
                return
            }

            // Portrait uses the actual width and height, since the decoded bitmaps are already
            // rotated.
            if (type == 2003) {
                drawBackgroundStretched(canvas)
                return
            }

            if (type == 2004) {
                drawBackgroundStretched(canvas)
                drawFrameFit1(canvas)
                drawFrameFit2(canvas)
                return
            }

            // Portrait 2005 fits each rotated layer to full view height. bitmap2 is anchored to
            // the left, bitmap1 to the right. Example: a 1080×2400 view and a 300×2400 bitmap give
            // yOffset = 1080 − 300 = 780. bitmap2 fills x 0..300, and bitmap1 fills x 780..1080.
            if (type == 2005) {
                val width = width
                val height = height
                bitmap2?.let {
                    var xOffset = 0
                    var yOffset = 0
                    if (it.width / it.height > width / height) {
                        xOffset = it.width * height / it.height - width
                    } else {
                        yOffset = width - it.width * height / it.height
                    }
                    canvas.drawBitmap(
                        it, Rect(0, 0, it.width - xOffset, it.height),
                        RectF(0f, 0f, width.toFloat() - yOffset, height.toFloat()), null
                    )
                }
                val width2 = width
                val height2 = height
                bitmap1?.let {
                    var xOffset = 0
                    var yOffset = 0
                    if (it.width / it.height > width2 / height2) {
                        xOffset = it.width * height2 / it.height - width2
                    } else {
                        yOffset = width2 - it.width * height2 / it.height
                    }
                    canvas.drawBitmap(
                        it, Rect(xOffset, 0, it.width, it.height),
                        RectF(yOffset.toFloat(), 0f, width2.toFloat(), height2.toFloat()), null
                    )
                }
                return
            }

            // As in landscape, types 2006 to 2009 draw identically. Any type outside the listed
            // values draws nothing.
            if (type == 2006) {
                drawFrameFit1(canvas)
                drawFrameFit2(canvas)
                return
            }

            if (type == 2007) {
                drawFrameFit1(canvas)
                drawFrameFit2(canvas)
                return
            }

            if (type == 2008) {
                drawFrameFit1(canvas)
                drawFrameFit2(canvas)
                return
            }

            if (type == 2009) {
                drawFrameFit1(canvas)
                drawFrameFit2(canvas)
                return
            }
        }
    }
}
