/*
 * Draws a strip of itemCount equally sized child views, each filled with the color sampled at its
 * centre from a two-stop gradient, and converts between positions on the strip and colors. The
 * gradient comes from makeGradientColors when setStartColor is called, and until then
 * updateViewColors does nothing. fractionToPixels, colorAtOffset, updateViewColors and
 * gradientColor all reduce a position to a 0..1 fraction and sample the gradient through
 * interpolateColors.
 */
package com.melvivex.base.view.color

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.util.DimenUtils

internal class ColorLinearView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val itemCount = 20

    /** 每个子 View 的长度 **/
    private val itemSize: Int
        get() {
            return DimenUtils.dpToPx(context, 24).toInt()
        }

    private val linearLength: Int
        get() {
            return itemSize * itemCount
        }

    /** 将比例转为 X 坐标位置 **/
    fun fractionToPixels(fraction: Float): Int {
        return (fraction * linearLength).toInt()
    }

    /** 将 X 坐标转为比例，然后获取这个位置的颜色 **/
    fun colorAtOffset(x: Int): Pair<Int, Float> {
        // This is the inverse of fractionToPixels, so with a linearLength of 480, x = 120 gives
        // 0.25. An x outside the strip gives an end color, but the unclamped fraction is still
        // returned.
        val fraction = x * 1.0f / linearLength
        return interpolateColors(mLinearColors, fraction) to fraction
    }

    lateinit var views: List<View>

    lateinit var mLinearColors: IntArray

    init {
        val views = mutableListOf<View>()
        for (index in 0 until itemCount) {
            val view = View(context)
            val params1 = LayoutParams(context, attrs)
            params1.height = itemSize
            params1.width = LayoutParams.MATCH_PARENT
            view.layoutParams = params1
            views.add(view)
            addView(view)
        }

        // 下面操作，防止意外被更改
        this.views = views.toList()
        // No color has been set yet, so this returns early and the children stay uncolored until
        // setStartColor runs.
        updateViewColors()
    }

    /** 根据 set 的值更新每个 view 的颜色 **/
    fun updateViewColors() {
        if (!::mLinearColors.isInitialized || !::views.isInitialized) return
        var fraction: Float
        val size = itemSize
        views.forEachIndexed { index, view ->
            fraction = (size / 2.0f + index * size) / (itemCount * size)

            view.setBackgroundColor(interpolateColors(mLinearColors, fraction))
        }
    }

    fun setStartColor(color: Int) {
        mLinearColors = makeGradientColors(color)
        updateViewColors()
    }

    companion object {

        /**
         * 返回 start 到 end 的中间颜色
         * @param start 上一个颜色
         * @param end   下一个颜色
         * @param position 下一个颜色的权重
         */
        fun interpolate(start: Int, end: Int, position: Float): Int {
            // position * (end - start) == (end - start) * position
            return start + Math.round(position * (end - start))
        }

        /** 获取渐变颜色 **/
        fun gradientColor(baseColor: Int, position: Float): Int {
            return interpolateColors(makeGradientColors(baseColor), position)
        }

        /** 生成基于基色的渐变色 **/
        fun makeGradientColors(color: Int): IntArray {
            // Any other color becomes the start stop. Either of the two fixed values is replaced
            // by the same substitute, so the result always has two entries with the same end stop.
            return if (color != -16777216 && color != -1) {
                intArrayOf(color, -16777216)
            } else {
                intArrayOf(-1, -16777216)
            }
        }

        /** 根据 ratio(比例) 在渐变色中取插值颜色，例如 ratio = 0.31f linearColors = {1, 2, 3, 4} 时位于下标 (0.31 * 3 = 0.93 -> 0) 与下一个之间 **/
        fun interpolateColors(linearColors: IntArray, ratio: Float): Int {
            // Ratios at or past the ends return an end color directly, which also keeps i + 1
            // inside the array in the blended case.
            if (ratio <= 0f) return linearColors[0]
            if (ratio >= 1f) return linearColors[linearColors.size - 1]
            // Every channel, alpha included, is blended linearly. With two colors and ratio 0.25,
            // p = 0.25 and i = 0, so a channel going from 0 to 255 becomes 0 + round(63.75) = 64.
            val p = ratio * (linearColors.size - 1)
            val i = p.toInt()
            val startColor = linearColors[i]
            val endColor = linearColors[i + 1]
            return Color.argb(
                interpolate(Color.alpha(startColor), Color.alpha(endColor), p - i),
                interpolate(Color.red(startColor), Color.red(endColor), p - i),
                interpolate(Color.green(startColor), Color.green(endColor), p - i),
                interpolate(Color.blue(startColor), Color.blue(endColor), p - i),
            )
        }
    }
}
