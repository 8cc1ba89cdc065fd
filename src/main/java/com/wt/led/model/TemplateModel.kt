/*
 * Holds the editable settings of one text display template: the text, its style, colors, stroke,
 * shadow, background and frame, plus the ids of neighbouring templates. Two templates are compared
 * field by field, and md5 builds a hex fingerprint from the same visible fields without the id.
 * The vip checks decide from preset numbers and effect values whether a template uses vip-gated
 * settings, and removeVipEffect resets just those settings to the constructor defaults.
 */
package com.wt.led.model

import java.security.MessageDigest

/**
 * Every property is mutable except isDeleted, and the constructor defaults double as the reset
 * values that removeVipEffect reads from a fresh instance.
 */
class TemplateModel(
    /*
    文字
     */
    var text: String = "",
    /*
    文本效果
     */
    var bold: Boolean = true,
    var italics: Boolean = false,
    var glow: Boolean = false,
    /*
    方向
     */
    var direction: Direction = Direction.Horizontal,
    /*
    显示效果
     */
    var led: Led = Led.None,
    /*
    闪光
     */
    var flash: Flash = Flash.None,
    /*
    滚动速度
     */
    var scroll: Scroll = Scroll.Speed10,
    /*
    文字大小
     */
    var textSize: Int = 100,
    var textFont: TextFont = TextFont.None,
    /*
    自定义文本颜色
     */
    var textColor: Int = -1,
    var textColorGrayscale: Float = 0F,
    /*
    文字颜色ID
     */
    var textPresetColor: Int = 2,
    /*
    描边大小
     */
    var stroke: Int = 0,
    /*
    自定义描边颜色
     */
    var strokeColor: Int = 0,
    var strokeColorGrayscale: Float = 0F,
    /*
    描边颜色ID
     */
    var strokePresetColor: Int = 3,
    /*
    阴影
     */
    var shadow: Shadow = Shadow.Size0,
    /*
    自定义阴影颜色
     */
    var shadowColor: Int = 0,
    var shadowColorGrayscale: Float = 0F,
    /*
    阴影颜色ID
     */
    var shadowPresetColor: Int = 3,
    /*
    文本区域背景样式
     */
    var background: Int = 0,
    var backgroundGrayscale: Float = 0F,
    var backgroundPreset: Int = 1,
    /*
    文本区域边框
     */
    var frame: Int = 0,
    var frameColor: Int = 0,
    var frameColorGrayscale: Float = 0F,
    var framePreset: Int = -1,
    /*
    描述（模板名）
     */
    var describe: String = "",
    /*
    创建时间
     */
    var createTime: Long = System.currentTimeMillis(),
    var modifyTime: Long = 0,
    /*
    删除
     */
    val isDeleted: Boolean = false,
    /*
    相邻模板ID
     */
    var previousId: Long = 0,
    var nextId: Long = 0,
    var id: Long = 0,
    /*
    选择状态
     */
    var selected: Boolean = false,
    /*
    文本内置资源
     */
    var textResId: Int = 0,
    var featuredId: Int = 0
) {

    /**
     * Plain equality always includes the id, so it stays consistent with hashCode, which also
     * hashes the id.
     */
    override fun equals(other: Any?) = equals(other, false)

    /**
     * Grayscale values, timestamps, isDeleted, selected, textResId and featuredId are never
     * compared, so templates differing only there count as equal.
     */
    fun equals(other: Any?, ignoreId: Boolean): Boolean {
        when {
            this === other -> return true
            other !is TemplateModel -> return false
        }
        when {
            text != other.text -> return false
            bold != other.bold -> return false
            italics != other.italics -> return false
            glow != other.glow -> return false
            direction != other.direction -> return false
            led != other.led -> return false
            flash != other.flash -> return false
            scroll != other.scroll -> return false
            textSize != other.textSize -> return false
            textFont != other.textFont -> return false
            textColor != other.textColor -> return false
            textPresetColor != other.textPresetColor -> return false
            stroke != other.stroke -> return false
            strokeColor != other.strokeColor -> return false
            strokePresetColor != other.strokePresetColor -> return false
            shadow != other.shadow -> return false
            shadowColor != other.shadowColor -> return false
            shadowPresetColor != other.shadowPresetColor -> return false
            background != other.background -> return false
            backgroundPreset != other.backgroundPreset -> return false
            frame != other.frame -> return false
            frameColor != other.frameColor -> return false
            framePreset != other.framePreset -> return false
            describe != other.describe -> return false
            previousId != other.previousId -> return false
            nextId != other.nextId -> return false
            // This branch is reached only when every earlier field matches; with ignoreId true no
            // branch applies and the method returns true.
            !ignoreId -> if (id != other.id) return false
        }
        return true
    }

    /**
     * Folds the fields compared by equals, id included, with the usual multiply-by-31 pattern, so
     * equal templates hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + bold.hashCode()
        result = 31 * result + italics.hashCode()
        result = 31 * result + glow.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + led.hashCode()
        result = 31 * result + flash.hashCode()
        result = 31 * result + scroll.hashCode()
        result = 31 * result + textSize
        result = 31 * result + textFont.hashCode()
        result = 31 * result + textColor
        result = 31 * result + textPresetColor
        result = 31 * result + stroke
        result = 31 * result + strokeColor
        result = 31 * result + strokePresetColor
        result = 31 * result + shadow.hashCode()
        result = 31 * result + shadowColor
        result = 31 * result + shadowPresetColor
        result = 31 * result + background
        result = 31 * result + backgroundPreset
        result = 31 * result + frame
        result = 31 * result + frameColor
        result = 31 * result + framePreset
        result = 31 * result + describe.hashCode()
        result = 31 * result + previousId.hashCode()
        result = 31 * result + nextId.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Examples: preset 0 gives true, 1 (the default) false, 12 true, 14 false, 2500 false, 3001
     * true.
     */
    fun isVipBackground(): Boolean =
        backgroundPreset == 0 || (backgroundPreset != 14 && backgroundPreset in 11..2000) || backgroundPreset >= 3001

    /**
     * The default 2 is not vip; 0 and anything from 12 upward are.
     */
    fun isVipTextColor(): Boolean = textPresetColor == 0 || textPresetColor > 11

    /**
     * True if any single setting is vip-gated; the default framePreset of -1 does not count, while
     * any positive frame preset does.
     */
    fun isVipEffect(): Boolean {
        return led != Led.None || textFont.vip || isVipTextColor() || stroke > 0 || shadow != Shadow.Size0
                || isVipBackground() || framePreset > 0
    }

    /*
    是否会滚动的背景
     */
    fun isDynamic(): Boolean = backgroundPreset in 3001..4000

    /**
     * Stroke, shadow, led and frame presets are reset unconditionally, while font, text color and
     * background are reset only when they are vip. Custom color values such as textColor or
     * strokeColor are left untouched. The reset text color (2), background (1) and frame (-1) then
     * fail their vip checks.
     */
    fun removeVipEffect() {
        val model = TemplateModel()
        led = model.led
        if (textFont.vip) textFont = model.textFont
        if (isVipTextColor()) textPresetColor = model.textPresetColor
        stroke = model.stroke
        strokePresetColor = model.strokePresetColor
        shadow = model.shadow
        shadowPresetColor = model.shadowPresetColor
        if (isVipBackground()) backgroundPreset = model.backgroundPreset
        framePreset = model.framePreset
    }

    /**
     * Concatenates the same fields that equals compares, minus the id, using their string forms
     * with no separators, and hashes the result.
     */
    fun md5(): String {
        val builder = StringBuilder()
        with(builder) {
            append(text)
            append(bold)
            append(italics)
            append(glow)
            append(direction)
            append(led)
            append(flash)
            append(scroll)
            append(textSize)
            append(textFont)
            append(textColor)
            append(textPresetColor)
            append(stroke)
            append(strokeColor)
            append(strokePresetColor)
            append(shadow)
            append(shadowColor)
            append(shadowPresetColor)
            append(background)
            append(backgroundPreset)
            append(frame)
            append(frameColor)
            append(framePreset)
            append(describe)
            append(previousId)
            append(nextId)
        }
        return getMD5Hash(builder.toString())
    }

    /**
     * Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two lowercase hex digits,
     * giving 32 characters; a byte of -1 becomes "ff".
     */
    fun getMD5Hash(input: String): String = MessageDigest.getInstance("MD5").let {
        it.update(input.toByteArray(Charsets.UTF_8))
        it.digest().fold(StringBuilder()) { builder, byte ->
            builder.append("%02x".format(byte))
        }.toString()
    }

    /**
     * Shared constant and sample data that need no instance.
     */
    companion object {
        // 文字两边的留白
        const val TEXT_PADDING = 82

        /**
         * Builds three templates that differ only in their text; every other setting keeps its
         * default.
         */
        @Suppress("SpellCheckingInspection")
        fun testList(): List<TemplateModel> = arrayListOf(
            TemplateModel("Template1"),
            TemplateModel("Template2"),
            TemplateModel("Template3")
        )
    }
}
