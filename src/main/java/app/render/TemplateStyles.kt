/*
 * Copies a TemplateModel's saved style onto the display views: the background image, the frame and
 * the marquee text. Each preset integer selects its source by range. 0 is a manual colour with
 * grayscale, 1..1000 maps to a colour resource, 1001..2000 to a second background list, 2001..3000
 * to a bundled template image and above 10000 to a custom file. applyText scales every size
 * against the smaller screen side. It changes each text-effect renderer only when its values
 * differ, stopping the marquee first, and starts the marquee again at the end.
 */
package app.render

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.melvivex.base.view.color.ColorLinearView
import com.wt.led.R
import com.wt.led.marquee.MarqueeTextView
import com.wt.led.model.EffectBtnBuilder
import com.wt.led.model.TemplateModel
import com.wt.led.model.TemplateTab
import com.wt.led.model.ValueType
import com.wt.led.view.MarqueeTextFrameView
import led.render.EmojiElement
import led.render.Shape
import led.render.TextEffect
import transform.RotateTransformation
import app.util.DimenUtils
import kotlin.math.min

object TemplateStyles {
    /**
     * Preset value to resource id, built once when the object is first used. A missing key falls
     * back to a default resource wherever it is looked up.
     */
    val colorPresets = EffectBtnBuilder.colors(ValueType.textColor).map {
        it.value to it.res
    }.toMap()

    /**
     * Used by getTextColor for both the stroke and the shadow colour presets.
     */
    val strokeColorPresets = EffectBtnBuilder.strokeOrShadowColors(ValueType.textColor).map {
        it.value to it.res
    }.toMap()
    val bgColorPresets = EffectBtnBuilder.bgColors(ValueType.textColor).map {
        it.value to it.res
    }.toMap()
    val bgColorPresets2 = EffectBtnBuilder.bgColors2(ValueType.textColor).map {
        it.value to it.res
    }.toMap()

    @JvmStatic
    fun applyBackground(image: AppCompatImageView, ret: TemplateModel?, landscape: Boolean) {
        // A null model leaves the image exactly as it was.
        if (ret == null) return
        val preset = ret.backgroundPreset
        image.visibility = View.VISIBLE
        // Clears any drawable so that the gradient colour set as background is what shows.
        if (preset == 0) {
            // 手动调节常规
            image.setImageDrawable(null)
            image.setBackgroundColor(
                ColorLinearView.gradientColor(
                    ret.background,
                    ret.backgroundGrayscale
                )
            )
        } else if (preset in 1..1000) {
            // 颜色
            image.setImageDrawable(null)
            image.setBackgroundResource(
                bgColorPresets[preset] ?: R.color.preset_color0001
            )
        } else if (preset in 1001..2000) {
            // 背景
            image.setBackground(null)
            // SIZE_ORIGINAL loads at source size instead of view size, and in landscape the image
            // is turned 90 degrees. The background was cleared first so a colour from an earlier
            // preset does not show behind it.
            Glide.with(image).load(bgColorPresets2[preset] ?: R.color.preset_color0001).apply {
                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                if (landscape) {
                    transform(RotateTransformation(90f))
                }
            }.into(image)
        } else if (preset in 2001..3000) {
            // 模板
            image.setBackground(null)
            // The asset is named by the preset number, so preset 2005 loads template/2005.webp.
            Glide.with(image).load("//android_asset/template/${preset}.webp").apply {
                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                if (landscape) {
                    transform(RotateTransformation(90f))
                }
            }.into(image)
        } else if (preset > 10000) {
            // 自定义背景
            image.setBackground(null)
            // Custom backgrounds are jpg files named by preset number in the custom directory, so
            // 10001 gives <dir>/10001.jpg.
            Glide.with(image).load("${EffectBtnBuilder.bgsCustomDir(image.context)}/${preset}.jpg").apply {
                override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                if (landscape) {
                    transform(RotateTransformation(90f))
                }
            }.into(image)
        } else {
            // Reached for 3001..10000 and for negative presets, which hide the view and drop both
            // its drawable and its background.
            image.visibility = View.GONE
            image.background = null
            image.setImageDrawable(null)
        }
    }

    @JvmStatic
    fun applyFrame(frame: MarqueeTextFrameView, ret: TemplateModel?) {
        // Skips all work when the frame already shows this preset type, except the manual preset 0
        // whose colour may have changed.
        if (ret == null || (ret.framePreset == frame.type && ret.framePreset != 0)) return
        val preset = ret.framePreset
        val res = frame.context.resources
        val scale = res.displayMetrics.density
        // 12 dp in pixels, rounded half up but kept as a float, so a density of 2.75 gives 33.5.
        val padding = (12 * scale + 0.5f)
        frame.visibility = View.VISIBLE
        if (preset == 0) {
            // 手动调节常规
            val color = ColorLinearView.gradientColor(
                ret.frameColor,
                ret.frameColorGrayscale
            )
            // Type 0 with showImage false draws a plain coloured frame with the padding.
            frame.type = 0
            frame.color = color
            frame.basePadding = padding
            frame.showImage = false
            frame.invalidate()
        } else if (preset in 1..1000) {
            // 颜色常规
            val color = frame.context.getColor(
                colorPresets[preset] ?: R.color.transparent
            )
            frame.type = 0
            frame.color = color
            frame.basePadding = padding
            frame.showImage = false
            frame.invalidate()
        } else if (preset in 1001..2000) {
            // 该区间不改动边框
        } else if (preset in 2001..3000) {
            // Image frames keep the preset number as their type and leave colour and padding as
            // they were.
            frame.type = preset
            frame.showImage = true
            frame.invalidate()
        } else if (preset > 10000) {
            frame.type = preset
            frame.showImage = true
            frame.invalidate()
        } else {
            // -1 matches no preset handled above, so the early-return check never skips the next
            // handled preset.
            frame.type = -1
            frame.invalidate()
            frame.visibility = View.GONE
            frame.background = null
        }
    }

    @JvmStatic
    fun applyText(marqueeTextView: MarqueeTextView, ret: TemplateModel?, width: Int) {
        if (ret == null) return
        val creationTip = marqueeTextView.context.getString(R.string.creation_tip)
        // Order of precedence: a string resource, then the creation tip for empty text, then the
        // model text. The tip is not set again when it is already showing.
        if (ret.textResId != 0) {
            marqueeTextView.changeText(marqueeTextView.context.getString(ret.textResId))
        } else if (TextUtils.isEmpty(ret.text) && !TextUtils.equals(marqueeTextView.getText(), creationTip)) {
            marqueeTextView.changeText(creationTip)
        } else if (!TextUtils.isEmpty(ret.text)) {
            marqueeTextView.changeText(ret.text)
        }
        val res = marqueeTextView.context.resources
        val scale = res.displayMetrics.density
        // The smaller screen side in pixels, which is the base for all text scaling below.
        val min = min(
            marqueeTextView.context.resources.displayMetrics.widthPixels,
            marqueeTextView.context.resources.displayMetrics.heightPixels
        )
        // 负值为预设的宽度模式，其余直接作为宽度
        val bmpWidth = when (width) {
            -1 -> {
                // -1 uses the full smaller side, so wScale becomes 1.
                min
            }
            -2 -> {
                // -2 uses the view's own smaller dimension instead of the screen's.
                val width = marqueeTextView.mWidth
                val height = marqueeTextView.mHeight
                min(width, height)
            }
            -4 -> {
                // Despite the names these are pixels. Half of the width minus a 48 dp margin,
                // times width over height. On 1080x2400 with a 144 px margin this gives
                // (1080-144)/2 = 468, then 468*1080/2400 = 210.
                val screenWidthDp =
                    (marqueeTextView.context.resources.displayMetrics.widthPixels).toFloat()
                val screenHeightDp =
                    (marqueeTextView.context.resources.displayMetrics.heightPixels).toFloat()
                val _64 = DimenUtils.dpToPx(marqueeTextView.context, 48)
                ((screenWidthDp - _64) / 2 * screenWidthDp / screenHeightDp).toInt()
            }
            -3 -> {
                // -3 is the full width minus a 32 dp margin, scaled by width over height.
                val screenWidthDp =
                    (marqueeTextView.context.resources.displayMetrics.widthPixels).toFloat()
                val screenHeightDp =
                    (marqueeTextView.context.resources.displayMetrics.heightPixels).toFloat()
                val _64 = DimenUtils.dpToPx(marqueeTextView.context, 32)
                ((screenWidthDp - _64) * screenWidthDp / screenHeightDp).toInt()
            }
            -5 -> {
                // -5 also removes 27% of the width before scaling.
                val screenWidthDp =
                    (marqueeTextView.context.resources.displayMetrics.widthPixels).toDouble()
                val screenHeightDp =
                    (marqueeTextView.context.resources.displayMetrics.heightPixels)
                val _64 = DimenUtils.dpToPx(marqueeTextView.context, 32)
                ((screenWidthDp - (0.27 * screenWidthDp + _64)) * screenWidthDp / screenHeightDp).toInt()
            }
            else -> width
        }
        // With bmpWidth 210 and min 1080, wScale is about 0.194.
        val wScale = bmpWidth / min.toFloat()
        // textSize is a percentage, so 100 at wScale 1 gives 1.0.
        val fontSize = ret.textSize * wScale / 100
        // Integer arithmetic: 1080*293/375 = 843.
        val fontHeight = min * 293 / 375 // 以375为基准缩放
        val lineHeight = (fontHeight * fontSize).toInt()

        // The spacing depends on wScale only, not on the model's text size.
        val lineSpacing = (fontHeight * wScale).toInt()

        marqueeTextView.setFakeBold(ret.bold)

        // 特效类型
        val glow = ret.glow
        // 15 dp rounded, times fontSize: at density 3 and fontSize 1 this is 45.
        val glowWidth = ((15 * scale + 0.5f) * fontSize).toInt()
        // Renderer 1 is changed only when a value differs, and the marquee is stopped before it is
        // changed.
        marqueeTextView.renderers[1]?.apply {
            if (enabled != glow || this.width != glowWidth) {
                marqueeTextView.stopMarquee()
                this.width = glowWidth
                enabled = glow
            }
        }

        // 滚动
        val direction = ret.direction.ordinal + 1
        // The ordinal is shifted by one, so the first enum constant is direction 1. Renderer 8
        // gets enabled2 only for direction 2.
        if (marqueeTextView.direction != direction) {
            marqueeTextView.stopMarquee()
            marqueeTextView.direction = direction
            marqueeTextView.renderers[8]?.apply {
                (this as EmojiElement).enabled2 = marqueeTextView.direction == 2
            }
        }

        // LED类型
        marqueeTextView.ledType = Shape.values()[ret.led.ordinal]

        // 闪烁
        val flash = ret.flash.value
        marqueeTextView.setFlashSpeed(flash)

        // 速度
        val speed = ret.scroll.value
        // A speed of 0 stays exactly 0 and does not pick up the rounding offset, and other speeds
        // are converted to pixels and scaled by wScale.
        marqueeTextView.updateSpeed(if (speed == 0f) 0f else (speed * scale + 0.5f) * wScale)
        marqueeTextView.setTextSize(lineHeight, lineSpacing)

        val textFont = TemplateTab.getTextFont(marqueeTextView.context, ret)
        marqueeTextView.setTypeface(
            textFont.value,
            TemplateTab.getTypeface(marqueeTextView.context, textFont)
        )

        // 文字颜色
        val textPresetColor = ret.textPresetColor
        val textColor = ret.textColor
        val textColorGrayscale = ret.textColorGrayscale
        // The Boolean is true only for 1001..2000, where the raw preset number is passed on in
        // place of a colour. Other ranges resolve to a colour int, and values outside them become
        // white.
        val textColorPair = if (textPresetColor == 0) {
            Pair(
                false,
                ColorLinearView.interpolateColors(
                    ColorLinearView.makeGradientColors(textColor),
                    textColorGrayscale
                )
            )
        } else if (textPresetColor in 1..1000) {
            Pair(
                false,
                ContextCompat.getColor(
                    marqueeTextView.context,
                    colorPresets[textPresetColor] ?: R.color.preset_color0002
                )
            )
        } else if (textPresetColor in 1001..2000) {
            Pair(
                true,
                textPresetColor,
            )
        } else {
            Pair(false, Color.WHITE)
        }
        marqueeTextView.updateColor(textColorPair)

        // 描边宽度
        val strokeWidth = (ret.stroke * 4 * fontSize * scale + 0.5f).toInt()
        // 描边颜色
        val strokePresetColor = ret.strokePresetColor
        // With stroke 1, fontSize 1 and density 3, the strokeWidth above is 12.5 truncated to 12.
        val strokeColor = ret.strokeColor
        val strokeColorGrayscale = ret.strokeColorGrayscale
        // Only the colour is used, and a preset in 1001..2000 becomes white here.
        val strokeColor2 =
            getTextColor(strokePresetColor, strokeColor, strokeColorGrayscale, marqueeTextView.context).second
        marqueeTextView.renderers[3]?.apply {
            // The renderer is enabled only while its width is non-zero, so a stroke of 0 turns it
            // off.
            if (this.width != strokeWidth || color != strokeColor2) {
                marqueeTextView.stopMarquee()
                this.width = strokeWidth
                color = strokeColor2
                enabled = this.width != 0
            }
        }

        // 阴影大小
        val shadow = (ret.shadow.value * fontSize * scale + 0.5f).toInt()
        val shadowYOffset = (ret.shadow.yOffset * fontSize * scale + 0.5f).toInt()
        // 阴影颜色
        val shadowPresetColor = ret.shadowPresetColor
        val shadowColor = ret.shadowColor
        val shadowColorGrayscale = ret.shadowColorGrayscale
        val shadowColor2 =
            getTextColor(shadowPresetColor, shadowColor, shadowColorGrayscale, marqueeTextView.context).second
        // Renderer 4 is cast to ShadowEffect. Its offset is written only when the width or colour
        // changed.
        marqueeTextView.renderers[4]?.apply {
            if (this.width != shadow || color != shadowColor2) {
                marqueeTextView.stopMarquee()
                this.width = shadow
                color = shadowColor2
                enabled = this.width != 0
                (this as TextEffect.ShadowEffect).offset = shadowYOffset
            }
        }
        // 启动滚动
        marqueeTextView.startMarquee()
    }

    /**
     * Works like the text colour choice in applyText but reads strokeColorPresets, returns white
     * for anything outside 0..1000, and always returns false as the first element.
     */
    fun getTextColor(
        preset: Int,
        intColor: Int,
        grayscale: Float,
        context: Context
    ): Pair<Boolean, Int> {
        return if (preset == 0) {
            Pair(
                false,
                ColorLinearView.interpolateColors(
                    ColorLinearView.makeGradientColors(intColor),
                    grayscale
                )
            )
        } else if (preset in 1..1000) {
            Pair(
                false, ContextCompat.getColor(
                    context, strokeColorPresets[preset] ?: R.color.preset_color0002
                )
            )
        } else {
            Pair(false, Color.WHITE)
        }
    }
}
