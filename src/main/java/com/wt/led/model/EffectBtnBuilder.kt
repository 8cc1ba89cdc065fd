/*
 * Builds the fixed lists of EffectIcon choices for text color, gradients, fonts, sizes, shadow,
 * stroke, frame and background, and turns a gradient key into an Android LinearGradient sized to a
 * drawing rectangle. Every list is assembled through three factories: icon for a resource preview,
 * text for a label on a shared backdrop, and icon2 for an image file on disk. Each entry carries a
 * ValueType and a value that identifies the choice. Gradient swatches use values 1001–1020, and
 * getShader and getShaderH look those same keys up in gradientValueFromColor3s to scale the stored
 * coordinates onto the target bounds. User-added backgrounds are read as numbered .jpg files,
 * which puts them in the same integer value space as the built-in background presets.
 */
package com.wt.led.model

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import com.wt.led.R
import java.io.File

/**
 * Holds no mutable state besides the two gradient maps, which Kotlin builds once when the object
 * is first accessed. Each list function builds a new list on every call, so callers may keep or
 * change the ArrayList from colorsAll without affecting later calls. Because the maps call CPC
 * eagerly, a malformed color string would throw during that first access rather than at lookup.
 */
object EffectBtnBuilder {

    /**
     * Single source for the folder name, which bgsCustomDir resolves under Context.filesDir;
     * renaming it makes bgsCustom look in a new folder, and images already saved under the old
     * name would no longer be listed.
     */
    fun bgsCustomSubDir(): String = "bgsCustom"

    /**
     * Gradient swatches for backgrounds and frames: values 1001–1020, every one VIP, each
     * previewed with an ic_gradient_color drawable. The values are the keys of the gradient maps
     * below, so a selected value can be passed to getShader as is. When typeName is null, as
     * colorsAll passes it, every describe is null because the safe call skips plus.
     */
    fun bgColors2(valueType: ValueType, typeName: String? = null): List<EffectIcon> = listOf(
        icon(valueType, 1001, R.drawable.ic_gradient_color1001, typeName?.plus("渐变20"), isVip = true),
        icon(valueType, 1002, R.drawable.ic_gradient_color1002, typeName?.plus("渐变21"), isVip = true),
        icon(valueType, 1003, R.drawable.ic_gradient_color1003, typeName?.plus("渐变22"), isVip = true),
        icon(valueType, 1004, R.drawable.ic_gradient_color1004, typeName?.plus("渐变23"), isVip = true),
        icon(valueType, 1005, R.drawable.ic_gradient_color1005, typeName?.plus("渐变24"), isVip = true),
        icon(valueType, 1006, R.drawable.ic_gradient_color1006, typeName?.plus("渐变24"), isVip = true),
        icon(valueType, 1007, R.drawable.ic_gradient_color1007, typeName?.plus("渐变26"), isVip = true),
        icon(valueType, 1008, R.drawable.ic_gradient_color1008, typeName?.plus("渐变27"), isVip = true),
        icon(valueType, 1009, R.drawable.ic_gradient_color1009, typeName?.plus("渐变28"), isVip = true),
        icon(valueType, 1010, R.drawable.ic_gradient_color1010, typeName?.plus("渐变29"), isVip = true),
        icon(valueType, 1011, R.drawable.ic_gradient_color1011, typeName?.plus("渐变30"), isVip = true),
        icon(valueType, 1012, R.drawable.ic_gradient_color1012, typeName?.plus("渐变31"), isVip = true),
        icon(valueType, 1013, R.drawable.ic_gradient_color1013, typeName?.plus("渐变32"), isVip = true),
        icon(valueType, 1014, R.drawable.ic_gradient_color1014, typeName?.plus("渐变33"), isVip = true),
        icon(valueType, 1015, R.drawable.ic_gradient_color1015, typeName?.plus("渐变34"), isVip = true),
        icon(valueType, 1016, R.drawable.ic_gradient_color1016, typeName?.plus("渐变35"), isVip = true),
        icon(valueType, 1017, R.drawable.ic_gradient_color1017, typeName?.plus("渐变36"), isVip = true),
        icon(valueType, 1018, R.drawable.ic_gradient_color1018, typeName?.plus("渐变37"), isVip = true),
        icon(valueType, 1019, R.drawable.ic_gradient_color1019, typeName?.plus("渐变38"), isVip = true),
        icon(valueType, 1020, R.drawable.ic_gradient_color1020, typeName?.plus("渐变39"), isVip = true)
    )

    /**
     * Solid-color choices that colorsAll picks for every ValueType except backgroundPreset. Entry
     * 0 is the custom-color picker: it carries the two custom ValueTypes and customTypeName, and
     * it is VIP. Values 1–19 map one-to-one onto the preset_color0001–0019 color resources used as
     * previews. Values 1–11 are free and 12–19 are VIP.
     */
    fun colors(
        valueType: ValueType,
        customValueType: ValueType? = null,
        custom2ValueType: ValueType? = null,
        typeName: String? = null,
        customTypeName: String? = null
    ): List<EffectIcon> {
        // Twenty entries in all. colorsAll walks this list's indices and reads the gradient list
        // at the same index, so this count must not exceed the twenty gradient entries.
        return listOf(
            icon(
                valueType,
                0,
                R.drawable.ic_color_custom,
                customTypeName,
                customValueType = customValueType,
                custom2ValueType = custom2ValueType,
                isVip = true
            ),
            icon(valueType, 1, R.color.preset_color0001, typeName?.plus("纯色1")),
            icon(valueType, 2, R.color.preset_color0002, typeName?.plus("纯色2")),
            icon(valueType, 3, R.color.preset_color0003, typeName?.plus("纯色3")),
            icon(valueType, 4, R.color.preset_color0004, typeName?.plus("纯色4")),
            icon(valueType, 5, R.color.preset_color0005, typeName?.plus("纯色4")),
            icon(valueType, 6, R.color.preset_color0006, typeName?.plus("纯色6")),
            icon(valueType, 7, R.color.preset_color0007, typeName?.plus("纯色7")),
            icon(valueType, 8, R.color.preset_color0008, typeName?.plus("纯色8")),
            icon(valueType, 9, R.color.preset_color0009, typeName?.plus("纯色9")),
            icon(valueType, 10, R.color.preset_color0010, typeName?.plus("纯色10")),
            icon(valueType, 11, R.color.preset_color0011, typeName?.plus("纯色11")),
            icon(valueType, 12, R.color.preset_color0012, typeName?.plus("纯色12"), isVip = true),
            icon(valueType, 13, R.color.preset_color0013, typeName?.plus("纯色13"), isVip = true),
            icon(valueType, 14, R.color.preset_color0014, typeName?.plus("纯色14"), isVip = true),
            icon(valueType, 15, R.color.preset_color0015, typeName?.plus("纯色15"), isVip = true),
            icon(valueType, 16, R.color.preset_color0016, typeName?.plus("纯色16"), isVip = true),
            icon(valueType, 17, R.color.preset_color0017, typeName?.plus("纯色17"), isVip = true),
            icon(valueType, 18, R.color.preset_color0018, typeName?.plus("纯色18"), isVip = true),
            icon(valueType, 19, R.color.preset_color0019, typeName?.plus("纯色19"), isVip = true)
        )
    }

    /**
     * Same values 1001–1020 and VIP flags as bgColors2, but previewed with ic_gradient_text_color
     * drawables. colorsAll uses this list only when the ValueType is textPresetColor.
     */
    fun colors2(valueType: ValueType, typeName: String? = null): List<EffectIcon> = listOf(
        icon(valueType, 1001, R.drawable.ic_gradient_text_color1001, typeName?.plus("渐变20"), isVip = true),
        icon(valueType, 1002, R.drawable.ic_gradient_text_color1002, typeName?.plus("渐变21"), isVip = true),
        icon(valueType, 1003, R.drawable.ic_gradient_text_color1003, typeName?.plus("渐变22"), isVip = true),
        icon(valueType, 1004, R.drawable.ic_gradient_text_color1004, typeName?.plus("渐变23"), isVip = true),
        icon(valueType, 1005, R.drawable.ic_gradient_text_color1005, typeName?.plus("渐变24"), isVip = true),
        icon(valueType, 1006, R.drawable.ic_gradient_text_color1006, typeName?.plus("渐变24"), isVip = true),
        icon(valueType, 1007, R.drawable.ic_gradient_text_color1007, typeName?.plus("渐变26"), isVip = true),
        icon(valueType, 1008, R.drawable.ic_gradient_text_color1008, typeName?.plus("渐变27"), isVip = true),
        icon(valueType, 1009, R.drawable.ic_gradient_text_color1009, typeName?.plus("渐变28"), isVip = true),
        icon(valueType, 1010, R.drawable.ic_gradient_text_color1010, typeName?.plus("渐变29"), isVip = true),
        icon(valueType, 1011, R.drawable.ic_gradient_text_color1011, typeName?.plus("渐变30"), isVip = true),
        icon(valueType, 1012, R.drawable.ic_gradient_text_color1012, typeName?.plus("渐变31"), isVip = true),
        icon(valueType, 1013, R.drawable.ic_gradient_text_color1013, typeName?.plus("渐变32"), isVip = true),
        icon(valueType, 1014, R.drawable.ic_gradient_text_color1014, typeName?.plus("渐变33"), isVip = true),
        icon(valueType, 1015, R.drawable.ic_gradient_text_color1015, typeName?.plus("渐变34"), isVip = true),
        icon(valueType, 1016, R.drawable.ic_gradient_text_color1016, typeName?.plus("渐变35"), isVip = true),
        icon(valueType, 1017, R.drawable.ic_gradient_text_color1017, typeName?.plus("渐变36"), isVip = true),
        icon(valueType, 1018, R.drawable.ic_gradient_text_color1018, typeName?.plus("渐变37"), isVip = true),
        icon(valueType, 1019, R.drawable.ic_gradient_text_color1019, typeName?.plus("渐变38"), isVip = true),
        icon(valueType, 1020, R.drawable.ic_gradient_text_color1020, typeName?.plus("渐变39"), isVip = true)
    )

    /**
     * Background counterpart of colors, with the same custom entry at 0 and the same twenty
     * values; colorsAll uses it for backgroundPreset. The difference is that value 14 is free and
     * listed twelfth, before 12 and 13. The background palette therefore has twelve free solid
     * colors (1–11 and 14), where colors has eleven.
     */
    fun bgColors(
        valueType: ValueType,
        customValueType: ValueType? = null,
        custom2ValueType: ValueType? = null,
        typeName: String? = null,
        customTypeName: String? = null
    ): List<EffectIcon> {
        // Order matters here because colorsAll pairs item i with gradient item i. Moving an entry
        // also changes which gradient sits beside it in the combined palette.
        return listOf(
            icon(
                valueType,
                0,
                R.drawable.ic_color_custom,
                customTypeName,
                customValueType = customValueType,
                custom2ValueType = custom2ValueType,
                isVip = true
            ),
            icon(valueType, 1, R.color.preset_color0001, typeName?.plus("纯色1")),
            icon(valueType, 2, R.color.preset_color0002, typeName?.plus("纯色2")),
            icon(valueType, 3, R.color.preset_color0003, typeName?.plus("纯色3")),
            icon(valueType, 4, R.color.preset_color0004, typeName?.plus("纯色4")),
            icon(valueType, 5, R.color.preset_color0005, typeName?.plus("纯色4")),
            icon(valueType, 6, R.color.preset_color0006, typeName?.plus("纯色6")),
            icon(valueType, 7, R.color.preset_color0007, typeName?.plus("纯色7")),
            icon(valueType, 8, R.color.preset_color0008, typeName?.plus("纯色8")),
            icon(valueType, 9, R.color.preset_color0009, typeName?.plus("纯色9")),
            icon(valueType, 10, R.color.preset_color0010, typeName?.plus("纯色10")),
            icon(valueType, 11, R.color.preset_color0011, typeName?.plus("纯色11")),
            icon(valueType, 14, R.color.preset_color0014, typeName?.plus("纯色12")),
            icon(valueType, 12, R.color.preset_color0012, typeName?.plus("纯色13"), isVip = true),
            icon(valueType, 13, R.color.preset_color0013, typeName?.plus("纯色14"), isVip = true),
            icon(valueType, 15, R.color.preset_color0015, typeName?.plus("纯色15"), isVip = true),
            icon(valueType, 16, R.color.preset_color0016, typeName?.plus("纯色16"), isVip = true),
            icon(valueType, 17, R.color.preset_color0017, typeName?.plus("纯色17"), isVip = true),
            icon(valueType, 18, R.color.preset_color0018, typeName?.plus("纯色18"), isVip = true),
            icon(valueType, 19, R.color.preset_color0019, typeName?.plus("纯色19"), isVip = true)
        )
    }

    /**
     * Resolves filesDir/bgsCustom and creates it, along with any missing parents, when it is
     * absent. Later listing and writing then find the folder in place.
     */
    fun bgsCustomDir(context: Context): File {
        val dir = File(context.filesDir, bgsCustomSubDir())
        // The exists() test skips mkdirs on every call after the first one that created the
        // folder.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * File.listFiles returns null when the path is not a readable directory or an I/O error
     * occurs, hence the nullable array. It does not guarantee any order, so backgroundsCustom
     * sorts the result itself.
     */
    fun bgsCustom(context: Context): Array<File>? = bgsCustomDir(context).listFiles()

    /**
     * Color.parseColor accepts the #RRGGBB and #AARRGGBB forms and throws IllegalArgumentException
     * for anything it cannot read. Every string in the two gradient maps uses the eight-digit
     * form.
     */
    fun CPC(s: String): Int {
        return Color.parseColor(s)
    }

    /**
     * Factory for entries that show a short text label, such as "1x" or "25", instead of a
     * picture. Every such entry uses R.drawable.ic_effect_bg as its backdrop and passes no
     * allowUnselect or custom ValueTypes.
     */
    fun text(
        valueType: ValueType,
        value: Any,
        text: String,
        describe: String?,
        isVip: Boolean = false
    ): EffectIcon {
        // Arguments are positional up to isVip, so their order must stay in step with EffectIcon's
        // constructor. Only value and valueType are passed by name.
        return EffectIcon(
            R.drawable.ic_effect_bg,
            null,
            text,
            describe,
            isVip,
            value = value,
            valueType = valueType
        )
    }

    /**
     * The main factory. res may be a drawable (icons, gradients, fonts, frames) or a color
     * resource (the preset_color swatches), so whatever renders an entry must handle both kinds of
     * id. allowUnselect is true only in effects(), which passes it positionally as the fifth
     * argument.
     */
    fun icon(
        valueType: ValueType,
        value: Any,
        res: Int,
        describe: String?,
        allowUnselect: Boolean = false,
        customValueType: ValueType? = null,
        custom2ValueType: ValueType? = null,
        isVip: Boolean = false
    ): EffectIcon {
        // The second slot is null here. icon2 puts a file path in that slot, and text puts its
        // label in the third slot. Those three slots are where the three factories differ.
        return EffectIcon(
            res,
            null,
            null,
            describe,
            isVip,
            allowUnselect,
            customValueType,
            custom2ValueType,
            value = value,
            valueType = valueType
        )
    }

    /**
     * Factory for images stored on disk, used by backgroundsCustom for user-added .jpg files. A
     * consumer that reads only the resource id would get 0 for these entries and would need the
     * absolute path instead.
     */
    fun icon2(
        valueType: ValueType,
        value: Any,
        path: String,
        describe: String?,
        isVip: Boolean = false
    ): EffectIcon {
        // 0 is Android's null resource id, so it marks that no bundled picture backs this entry.
        return EffectIcon(
            0,
            path,
            null,
            describe,
            isVip,
            value = value,
            valueType = valueType
        )
    }

    /**
     * Toggle effects. Each passes true positionally as allowUnselect so the entry can be switched
     * off again, and each describe holds an on label and an off label joined by "||". Bold and
     * glow store true as their value; direction stores Direction.Vertical.
     */
    fun effects() = listOf(
        icon(ValueType.bold, true, R.drawable.ic_effect_bold, "加粗-开||加粗-关", true),
        icon(ValueType.glow, true, R.drawable.ic_effect_flash, "发光-开||发光-关", true),
        icon(
            ValueType.direction,
            Direction.Vertical,
            R.drawable.ic_effect_direction,
            "垂直-开||垂直-关",
            true
        )
    )

    /**
     * Scroll speeds: Scroll.None is an icon entry, and the four speeds are text entries labelled
     * 0.5x to 2x. None of the five is VIP.
     */
    fun scrolls() = listOf(
        icon(
            ValueType.scroll,
            Scroll.None,
            R.drawable.ic_effect_none,
            "滚动速度-静止"
        ),
        text(ValueType.scroll, Scroll.Speed05, "0.5x", "滚动速度-0.5x"),
        text(ValueType.scroll, Scroll.Speed10, "1x", "滚动速度-1x"),
        text(ValueType.scroll, Scroll.Speed15, "1.5x", "滚动速度-1.5x"),
        text(ValueType.scroll, Scroll.Speed20, "2x", "滚动速度-2x")
    )

    /**
     * Same layout as scrolls but with Flash values: a none icon followed by four speeds, all free.
     */
    fun flashs() = listOf(
        icon(
            ValueType.flash,
            Flash.None,
            R.drawable.ic_effect_none,
            "闪烁-关"
        ),
        text(ValueType.flash, Flash.Speed05, "0.5x", "闪烁-0.5x"),
        text(ValueType.flash, Flash.Speed10, "1x", "闪烁-1x"),
        text(ValueType.flash, Flash.Speed15, "1.5x", "闪烁-1.5x"),
        text(ValueType.flash, Flash.Speed20, "2x", "闪烁-2x")
    )

    /**
     * LED dot shapes: Led.None is free, and the rectangle, circle, star and heart shapes are VIP.
     */
    fun leds() = listOf(
        icon(ValueType.led, Led.None, R.drawable.ic_effect_none, "LED-关闭"),
        icon(ValueType.led, Led.Rectangle, R.drawable.ic_led_rectangle, "LED-方形", isVip = true),
        icon(ValueType.led, Led.Circle, R.drawable.ic_led_circle, "LED-圆形", isVip = true),
        icon(ValueType.led, Led.Star, R.drawable.ic_led_star, "LED-星形", isVip = true),
        icon(ValueType.led, Led.Heart, R.drawable.ic_led_heart, "LED-心形", isVip = true)
    )

    /**
     * Text sizes are plain Int percentages (25, 50, 75 and 100), stored as the value and shown as
     * the same number. All four are free.
     */
    fun textSizes() = listOf(
        text(ValueType.textSize, 25, "25", "文字大小-25%"),
        text(ValueType.textSize, 50, "50", "文字大小-50%"),
        text(ValueType.textSize, 75, "75", "文字大小-75%"),
        text(ValueType.textSize, 100, "100", "文字大小-100%")
    )


    /**
     * Gradient templates keyed 1001–1020, the values of the gradient swatches. Each Gradient takes
     * two leading 40s, four position numbers and a color array built through CPC. The keys and
     * color arrays are the same as in gradientValueFromColor3s, but the position numbers differ
     * for eleven of the twenty keys. getShader and getShaderH read only the other map, so editing
     * this one does not change their output.
     */
    val gradientValueFromColor2s = mapOf(
        Pair(
            1001,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FFFFB199"),
                    CPC("#FFFF0844")
                )
            )
        ),
        Pair(
            1002,
            Gradient(
                40, 40, 40, 0, 0, 0,
                intArrayOf(
                    CPC("#FFF9D423"),
                    CPC("#FFF83600")
                )
            )
        ),
        Pair(
            1003,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF009EFD"),
                    CPC("#FF2AF598")
                )
            )
        ),
        Pair(
            1004,
            Gradient(
                40, 40, 40, 0, 0, 0,
                intArrayOf(
                    CPC("#FF00F2FE"),
                    CPC("#FF4FACFE")
                )
            )
        ),
        Pair(
            1005,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF00C6FB"),
                    CPC("#FF005BEA")
                )
            )
        ),
        Pair(
            1006,
            Gradient(
                40, 40, 40, 0, 0, 0,
                intArrayOf(
                    CPC("#FF6A11CB"),
                    CPC("#FF2575FC")
                )
            )
        ),
        Pair(
            1007,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF6713D2"),
                    CPC("#FFCC208E")
                )
            )
        ),
        Pair(
            1008,
            Gradient(
                40, 40, 40, 0, 0, 40,
                intArrayOf(
                    CPC("#FF231557"),
                    CPC("#FF44107A"),
                    CPC("#FFFF1361"),
                    CPC("#FFFFF800"),
                )
            )
        ),
        Pair(
            1009,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF020F75"),
                    CPC("#FF7046AA"),
                    CPC("#FFC8699E"),
                    CPC("#FFFF7882"),
                    CPC("#FFFDA34B"),
                    CPC("#FFFCC5E4")
                )
            )
        ),
        Pair(
            1010,
            Gradient(
                40, 40, 40, 0, 0, 40,
                intArrayOf(
                    CPC("#FF69EACB"),
                    CPC("#FFEACCF8"),
                    CPC("#FF6654F1"),
                )
            )
        ),
        Pair(
            1011,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF3F51B1"),
                    CPC("#FF5A55AE"),
                    CPC("#FF7B5FAC"),
                    CPC("#FF8F6AAE"),
                    CPC("#FFA86AA4"),
                    CPC("#FFCC6B8E"),
                    CPC("#FFF18271"),
                    CPC("#FFF3A469"),
                    CPC("#FFF7C978"),
                ),
            )
        ),
        Pair(
            1012,
            Gradient(
                40, 40, 40, 0, 0, 40,
                intArrayOf(
                    CPC("#FFFF3CAC"),
                    CPC("#FF562B7C"),
                    CPC("#FF2B86C5"),
                )
            )
        ),
        Pair(
            1013,
            Gradient(
                40, 40, 0, 0, 40, 0,
                intArrayOf(
                    CPC("#FF000000"),
                    CPC("#FF434343"),
                )
            )
        ),
        Pair(
            1014,
            Gradient(
                40, 40, 40, 0, 0, 40,
                intArrayOf(
                    CPC("#FFFAD0C4"),
                    CPC("#FFFF9A9E"),
                )
            )
        ),
        Pair(
            1015,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FFFBC2EB"),
                    CPC("#FFA18CD1"),
                )
            )
        ),
        Pair(
            1016,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FFFFD1FF"),
                    CPC("#FFFAD0C4")
                )
            )
        ),
        Pair(
            1017,
            Gradient(
                40, 40, 40, 0, 0, 0,
                intArrayOf(
                    CPC("#FFFCB69F"),
                    CPC("#FFFFECD2"),
                )
            )
        ),
        Pair(
            1018,
            Gradient(
                40, 40, 40, 10, 0, 30,
                intArrayOf(
                    CPC("#FF8EC5FC"),
                    CPC("#FFE0C3FC"),
                )
            )
        ),
        Pair(
            1019,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FFD1FDFF"),
                    CPC("#FFFDDB92"),
                )
            )
        ),
        Pair(
            1020,
            Gradient(
                40, 40, 40, 10, 0, 30,
                intArrayOf(
                    CPC("#FFF68084"),
                    CPC("#FFA6C0FE"),
                )
            )
        )
    )

    /**
     * The map both shader builders read. A key that is absent here makes them return null even
     * when a swatch with that value exists, so a new gradient swatch needs an entry in this map.
     * Every entry uses one of two position patterns, 0,0,0,40 or 0,40,0,0.
     */
    val gradientValueFromColor3s = mapOf(
        Pair(
            1001,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FFFFB199"),
                    CPC("#FFFF0844")
                )
            )
        ),
        Pair(
            1002,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FFF9D423"),
                    CPC("#FFF83600")
                )
            )
        ),
        Pair(
            1003,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF009EFD"),
                    CPC("#FF2AF598")
                )
            )
        ),
        Pair(
            1004,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FF00F2FE"),
                    CPC("#FF4FACFE")
                )
            )
        ),
        Pair(
            1005,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF00C6FB"),
                    CPC("#FF005BEA")
                )
            )
        ),
        Pair(
            1006,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FF6A11CB"),
                    CPC("#FF2575FC")
                )
            )
        ),
        Pair(
            1007,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF6713D2"),
                    CPC("#FFCC208E")
                )
            )
        ),
        Pair(
            1008,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FF231557"),
                    CPC("#FF44107A"),
                    CPC("#FFFF1361"),
                    CPC("#FFFFF800"),
                )
            )
        ),
        Pair(
            1009,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF020F75"),
                    CPC("#FF7046AA"),
                    CPC("#FFC8699E"),
                    CPC("#FFFF7882"),
                    CPC("#FFFDA34B"),
                    CPC("#FFFCC5E4")
                )
            )
        ),
        Pair(
            1010,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FF69EACB"),
                    CPC("#FFEACCF8"),
                    CPC("#FF6654F1"),
                )
            )
        ),
        Pair(
            1011,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF3F51B1"),
                    CPC("#FF5A55AE"),
                    CPC("#FF7B5FAC"),
                    CPC("#FF8F6AAE"),
                    CPC("#FFA86AA4"),
                    CPC("#FFCC6B8E"),
                    CPC("#FFF18271"),
                    CPC("#FFF3A469"),
                    CPC("#FFF7C978"),
                ),
            )
        ),
        Pair(
            1012,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FFFF3CAC"),
                    CPC("#FF562B7C"),
                    CPC("#FF2B86C5"),
                )
            )
        ),
        Pair(
            1013,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF000000"),
                    CPC("#FF434343"),
                )
            )
        ),
        Pair(
            1014,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FFFAD0C4"),
                    CPC("#FFFF9A9E"),
                )
            )
        ),
        Pair(
            1015,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FFFBC2EB"),
                    CPC("#FFA18CD1"),
                )
            )
        ),
        Pair(
            1016,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FFFFD1FF"),
                    CPC("#FFFAD0C4")
                )
            )
        ),
        Pair(
            1017,
            Gradient(
                40, 40, 0, 40, 0, 0,
                intArrayOf(
                    CPC("#FFFCB69F"),
                    CPC("#FFFFECD2"),
                )
            )
        ),
        Pair(
            1018,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FF8EC5FC"),
                    CPC("#FFE0C3FC"),
                )
            )
        ),
        Pair(
            1019,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FFD1FDFF"),
                    CPC("#FFFDDB92"),
                )
            )
        ),
        Pair(
            1020,
            Gradient(
                40, 40, 0, 0, 0, 40,
                intArrayOf(
                    CPC("#FFF68084"),
                    CPC("#FFA6C0FE"),
                )
            )
        )
    )

    // True for gradients running corner to corner on the 40x40 box
    private fun isTiltLinearGradient(g: Gradient): Boolean {
        // Compares against the literal 40 rather than g.width or g.height, so a template stored on
        // a box of another size is never classed as diagonal. Anything other than an exact
        // corner-to-corner match, in either direction along either diagonal, returns false, and
        // the shaders then treat the gradient as axis-aligned.
        return g.x0 == 40 && g.y0 == 0 && g.x1 == 0 && g.y1 == 40 ||
            g.x0 == 0 && g.y0 == 0 && g.x1 == 40 && g.y1 == 40 ||
            g.x0 == 40 && g.y0 == 40 && g.x1 == 0 && g.y1 == 0 ||
            g.x0 == 0 && g.y0 == 40 && g.x1 == 40 && g.y1 == 0
    }

    /**
     * Maps the template for key onto the rectangle left..right by top..bottom, where bottoms
     * offers two bottom edges: the first is used for axis-aligned templates and the second for
     * diagonal ones. Each coordinate is scaled by the target size over the template size, then
     * offset by left or top. Example: a 40x40 template with x0=0, y0=0, x1=0, y1=40, left=10,
     * top=20, right=110 and bottoms=(220, 300) is not diagonal, so bottom is 220 and the shader
     * runs from (10,20) to (10,220).
     */
    fun getShader(
        key: Int,
        left: Float,
        top: Float,
        right: Float,
        bottoms: Pair<Float, Float>,
        isLed: Boolean = false
    ): LinearGradient? {
        // Any key that is not a gradient, such as solid values 0–19, gives null. The caller then
        // gets no shader for it.
        val gradient = gradientValueFromColor3s[key] ?: return null
        // One test decides two things: which bottom edge to use and which tile mode to return.
        val tiltLinearGradient = isTiltLinearGradient(gradient)
        // Diagonal gradients use the second bottom value
        val bottom = if (tiltLinearGradient) bottoms.second else bottoms.first
        // With isLed set, only axis-aligned templates are reversed along y, by swapping y0 and y1.
        // In the example above the shader then runs from (10,220) to (10,20). Diagonal templates
        // keep their direction, and x is never swapped here.
        val startY = if (isLed && !tiltLinearGradient) gradient.y1 else gradient.y0
        val endY = if (isLed && !tiltLinearGradient) gradient.y0 else gradient.y1
        // If left equals right, both end points get the same x, so the gradient has no horizontal
        // extent.
        val width = right - left
        // If top equals the chosen bottom, both end points get the same y.
        val height = bottom - top
        // Positions are null, so Android spaces the colors evenly from start to end in the order
        // listed. CLAMP is used only when the template is diagonal and the two bottoms differ.
        // Otherwise MIRROR reflects the colors beyond the end points.
        return LinearGradient(
            gradient.x0 * width / gradient.width + left,
            startY * height / gradient.height + top,
            gradient.x1 * width / gradient.width + left,
            endY * height / gradient.height + top,
            gradient.colors,
            null,
            if (tiltLinearGradient && bottoms.first != bottoms.second) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
        )
    }

    /**
     * Horizontal counterpart of getShader with the template transposed: its y coordinates become x
     * positions scaled by width, and its x coordinates become y positions scaled by height. rights
     * offers two right edges, the first for axis-aligned templates and the second for diagonal
     * ones. Example: a 40x40 template with x0=0, y0=0, x1=0, y1=40, left=0, top=0, rights=(200,
     * 260) and bottom=50 is not diagonal, so with isLed false the shader runs left to right from
     * (0,0) to (200,0). Returns null for unknown keys.
     */
    fun getShaderH(
        key: Int,
        left: Float,
        top: Float,
        rights: Pair<Float, Float>,
        bottom: Float,
        isLed: Boolean = false
    ): LinearGradient? {
        // Same lookup as getShader, so both functions accept exactly the keys of
        // gradientValueFromColor3s.
        val gradient = gradientValueFromColor3s[key] ?: return null
        // Chooses between the two right edges and sets the tile mode, as in getShader.
        val tiltLinearGradient = isTiltLinearGradient(gradient)
        // Horizontal variant: the gradient's y values drive the x axis
        val right = if (tiltLinearGradient) rights.second else rights.first
        // The condition reduces to tilt || isLed. Every LED call and every diagonal template swaps
        // y1 and y0, so, unlike getShader, a diagonal template is reversed even when isLed is
        // false. In the example above, isLed true gives (200,0) to (0,0).
        val startX = if (!isLed && tiltLinearGradient || isLed) gradient.y1 else gradient.y0
        // Always takes the opposite end from startX, so the two swap together.
        val endX = if (!isLed && tiltLinearGradient || isLed) gradient.y0 else gradient.y1
        // height scales the template's x coordinates here, because the axes are transposed.
        val height = bottom - top
        // width scales the template's y coordinates.
        val width = right - left
        // Uses the same null positions and tile rule as getShader, with rights in place of
        // bottoms.
        return LinearGradient(
            startX * width / gradient.width + left,
            gradient.x0 * height / gradient.height + top,
            endX * width / gradient.width + left,
            gradient.x1 * height / gradient.height + top,
            gradient.colors,
            null,
            if (tiltLinearGradient && rights.first != rights.second) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
        )
    }

    /**
     * Builds a combined palette by interleaving a solid list with a gradient list. For
     * backgroundPreset the solids come from bgColors, otherwise from colors; for textPresetColor
     * the gradients come from colors2, otherwise from bgColors2. Example: textColors yields
     * custom(0), 1001, 1, 1002, 2, …, 19, 1020, which is forty entries. Only the custom entry
     * receives a label (customTypeName); the builders get no typeName, so every preset describe
     * comes out null.
     */
    fun colorsAll(
        valueType: ValueType,
        customValueType: ValueType? = null,
        custom2ValueType: ValueType? = null,
        typeName: String,
        customTypeName: String,
        typeName2: String
    ): ArrayList<EffectIcon> {
        // The result is returned as this mutable ArrayList.
        val list = ArrayList<EffectIcon>()
        // The solid list always starts with the custom picker at index 0, so that picker is the
        // first entry of the combined palette.
        val colors3: List<EffectIcon> = if (valueType == ValueType.backgroundPreset) {
            bgColors(valueType, customValueType, custom2ValueType, customTypeName = customTypeName)
        } else {
            colors(valueType, customValueType, custom2ValueType, customTypeName = customTypeName)
        }
        // Frames and backgrounds both take the bgColors2 previews; only text takes colors2.
        val colors2: List<EffectIcon> = if (valueType == ValueType.textPresetColor) {
            colors2(valueType)
        } else {
            bgColors2(valueType)
        }

        // The loop is bounded by the solid list's indices and reads the gradient list at the same
        // index, so the gradient list must be at least as long. A longer solid list would throw
        // IndexOutOfBoundsException, and any extra gradients would be left out. Both lists have
        // twenty entries.
        for (i in colors3.indices) {
            list.add(colors3[i])
            list.add(colors2[i])
        }
        return list
    }

    /**
     * Text palette: the custom picker carries textColor and textColorGrayscale, and the presets
     * carry textPresetColor, which also selects the text gradient previews.
     */
    fun textColors() = colorsAll(
        ValueType.textPresetColor,
        ValueType.textColor,
        ValueType.textColorGrayscale,
 typeName = "切换文字纯色颜色&&文字"        ,
        customTypeName =  "文字调色板",
      typeName2 = "切换文字渐变颜色&&文字"
    )

    /**
     * Shadow sizes: Shadow.Size0 shows the none icon and is free. The 1, 2, 5 and 10 px entries
     * pass true positionally as text's isVip.
     */
    fun shadowSizes() = listOf(
        icon(ValueType.shadow, Shadow.Size0, R.drawable.ic_effect_none, "阴影-关闭"),
        text(ValueType.shadow, Shadow.Size1, "1px", "阴影-1", true),
        text(ValueType.shadow, Shadow.Size2, "2px", "阴影-2", true),
        text(ValueType.shadow, Shadow.Size5, "5px", "阴影-5", true),
        text(ValueType.shadow, Shadow.Size10, "10px", "阴影-10", true),
    )

    /**
     * Picks a font list by exact language tag. Any other tag, including a bare "zh" or a tag with
     * a region such as "zh-Hans-CN", falls back to textFontEn. Every list starts with
     * TextFont.None.
     */
    fun textFonts(language: String) = when (language) {
        "zh-Hans" -> textFontZh()
        "zh-Hant" -> textFontHant()
        "ko" -> textFontKo()
        "ja" -> textFontJa()
        "th" -> textFontTh()
        else -> textFontEn()
    }

    /**
     * Chinese font list. Most entries take their lock state from the TextFont's own vip flag.
     * Entries that pass no isVip (None, Zh02, Zh09 and Zh10) are free whatever that flag holds.
     */
    fun textFontZh() = listOf(
        icon(ValueType.textFont, TextFont.None, R.drawable.ic_font_none, "字体-[1]"),
        icon(ValueType.textFont, TextFont.Zh05, R.drawable.ic_font_zh_05, "字体-[2]", isVip = TextFont.Zh05.vip),

        icon(ValueType.textFont, TextFont.Zh02, R.drawable.ic_font_zh_02, "字体-[3]"),

        icon(ValueType.textFont, TextFont.Zh03, R.drawable.ic_font_zh_03, "字体-[4]", isVip = TextFont.Zh03.vip),

        icon(ValueType.textFont, TextFont.Zh04, R.drawable.ic_font_zh_04, "字体-[5]", isVip = TextFont.Zh04.vip),

        icon(ValueType.textFont, TextFont.Zh06, R.drawable.ic_font_zh_06, "字体-[6]", isVip = TextFont.Zh06.vip),

        icon(ValueType.textFont, TextFont.Zh07, R.drawable.ic_font_zh_07, "字体-[7]", isVip = TextFont.Zh07.vip),

        icon(ValueType.textFont, TextFont.Zh08, R.drawable.ic_font_zh_08, "字体-[8]", isVip = TextFont.Zh08.vip),


        icon(ValueType.textFont, TextFont.Zh09, R.drawable.ic_font_zh_09, "字体-[9]"),

        icon(ValueType.textFont, TextFont.Zh10, R.drawable.ic_font_zh_10, "字体-[10]"),

        icon(ValueType.textFont, TextFont.Zh11, R.drawable.ic_font_zh_11, "字体-[11]", isVip = TextFont.Zh11.vip)
    )

    /**
     * Traditional Chinese list. Hant11 borrows the ic_font_zh_02 preview. None, Hant11, Hant07 and
     * Hant10 pass no isVip and are free.
     */
    fun textFontHant() = listOf(
        icon(ValueType.textFont, TextFont.None, R.drawable.ic_font_none, "字体-[1]"),
        icon(ValueType.textFont, TextFont.Hant05, R.drawable.ic_font_hant_05, "字体-[2]", isVip = TextFont.Hant05.vip),

        icon(ValueType.textFont, TextFont.Hant11, R.drawable.ic_font_zh_02, "字体-[3]"),

        icon(ValueType.textFont, TextFont.Hant02, R.drawable.ic_font_hant_02, "字体-[4]", isVip = TextFont.Hant02.vip),

        icon(ValueType.textFont, TextFont.Hant03, R.drawable.ic_font_hant_03, "字体-[5]", isVip = TextFont.Hant03.vip),

        icon(ValueType.textFont, TextFont.Hant04, R.drawable.ic_font_hant_04, "字体-[6]", isVip = TextFont.Hant04.vip),

        icon(ValueType.textFont, TextFont.Hant06, R.drawable.ic_font_hant_06, "字体-[7]", isVip = TextFont.Hant06.vip),

        icon(ValueType.textFont, TextFont.Hant07, R.drawable.ic_font_hant_07, "字体-[8]"),

        icon(ValueType.textFont, TextFont.Hant08, R.drawable.ic_font_hant_08, "字体-[9]", isVip = TextFont.Hant08.vip),


        icon(ValueType.textFont, TextFont.Hant09, R.drawable.ic_font_hant_09, "字体-[10]", isVip = TextFont.Hant09.vip),

        icon(ValueType.textFont, TextFont.Hant10, R.drawable.ic_font_hant_10, "字体-[11]"),
    )

    /**
     * Japanese list. Ja09 and Ja10 borrow the ic_font_zh_02 and ic_font_zh_04 previews. None,
     * Ja09, Ja10 and Ja07 are free.
     */
    fun textFontJa() = listOf(
        icon(ValueType.textFont, TextFont.None, R.drawable.ic_font_none, "字体-[1]"),
        icon(ValueType.textFont, TextFont.Ja01, R.drawable.ic_font_ja_01, "字体-[2]", isVip = TextFont.Ja01.vip),

        icon(ValueType.textFont, TextFont.Ja09, R.drawable.ic_font_zh_02, "字体-[3]"),

        icon(ValueType.textFont, TextFont.Ja02, R.drawable.ic_font_ja_02, "字体-[4]", isVip = TextFont.Ja02.vip),

        icon(ValueType.textFont, TextFont.Ja03, R.drawable.ic_font_ja_03, "字体-[5]", isVip = TextFont.Ja03.vip),

        icon(ValueType.textFont, TextFont.Ja04, R.drawable.ic_font_ja_04, "字体-[6]", isVip = TextFont.Ja04.vip),

        icon(ValueType.textFont, TextFont.Ja10, R.drawable.ic_font_zh_04, "字体-[7]"),

        icon(ValueType.textFont, TextFont.Ja05, R.drawable.ic_font_ja_05, "字体-[8]", isVip = TextFont.Ja05.vip),


        icon(ValueType.textFont, TextFont.Ja06, R.drawable.ic_font_ja_06, "字体-[9]", isVip = TextFont.Ja06.vip),

        icon(ValueType.textFont, TextFont.Ja07, R.drawable.ic_font_ja_07, "字体-[10]"),

        icon(ValueType.textFont, TextFont.Ja08, R.drawable.ic_font_ja_08, "字体-[11]", isVip = TextFont.Ja08.vip),
    )

    /**
     * Thai list, with thirteen entries where every other language has eleven. Th13 and Th14 borrow
     * Chinese previews. None, Th02, Th06, Th14 and Th11 are free.
     */
    fun textFontTh() = listOf(
        icon(ValueType.textFont, TextFont.None, R.drawable.ic_font_none, "字体-[1]"),
        icon(ValueType.textFont, TextFont.Th01, R.drawable.ic_font_th_01, "字体-[2]", isVip = TextFont.Th01.vip),

        icon(ValueType.textFont, TextFont.Th13, R.drawable.ic_font_zh_02, "字体-[3]", isVip = TextFont.Th13.vip),

        icon(ValueType.textFont, TextFont.Th02, R.drawable.ic_font_th_02, "字体-[4]"),

        icon(ValueType.textFont, TextFont.Th05, R.drawable.ic_font_th_05, "字体-[5]", isVip = TextFont.Th05.vip),


        icon(ValueType.textFont, TextFont.Th06, R.drawable.ic_font_th_06, "字体-[6]"),

        icon(ValueType.textFont, TextFont.Th14, R.drawable.ic_font_zh_04, "字体-[7]"),

        icon(ValueType.textFont, TextFont.Th07, R.drawable.ic_font_th_07, "字体-[8]", isVip = TextFont.Th07.vip),

        icon(ValueType.textFont, TextFont.Th08, R.drawable.ic_font_th_08, "字体-[9]", isVip = TextFont.Th08.vip),
        icon(ValueType.textFont, TextFont.Th09, R.drawable.ic_font_th_09, "字体-[10]", isVip = TextFont.Th09.vip),
        icon(ValueType.textFont, TextFont.Th10, R.drawable.ic_font_th_10, "字体-[11]", isVip = TextFont.Th10.vip),
        icon(ValueType.textFont, TextFont.Th11, R.drawable.ic_font_th_11, "字体-[12]"),
        icon(ValueType.textFont, TextFont.Th12, R.drawable.ic_font_th_12, "字体-[13]", isVip = TextFont.Th12.vip),

        )

    /**
     * Korean list with the ko_01 to ko_10 previews in order. None, Ko02, Ko05 and Ko08 are free.
     */
    fun textFontKo() = listOf(
        icon(ValueType.textFont, TextFont.None, R.drawable.ic_font_none, "字体-[1]"),
        icon(ValueType.textFont, TextFont.Ko01, R.drawable.ic_font_ko_01, "字体-[2]", isVip = TextFont.Ko01.vip),

        icon(ValueType.textFont, TextFont.Ko02, R.drawable.ic_font_ko_02, "字体-[3]"),

        icon(ValueType.textFont, TextFont.Ko03, R.drawable.ic_font_ko_03, "字体-[4]", isVip = TextFont.Ko03.vip),

        icon(ValueType.textFont, TextFont.Ko04, R.drawable.ic_font_ko_04, "字体-[5]", isVip = TextFont.Ko04.vip),

        icon(ValueType.textFont, TextFont.Ko05, R.drawable.ic_font_ko_05, "字体-[6]"),

        icon(ValueType.textFont, TextFont.Ko06, R.drawable.ic_font_ko_06, "字体-[7]", isVip = TextFont.Ko06.vip),
        icon(ValueType.textFont, TextFont.Ko07, R.drawable.ic_font_ko_07, "字体-[8]", isVip = TextFont.Ko07.vip),
        icon(ValueType.textFont, TextFont.Ko08, R.drawable.ic_font_ko_08, "字体-[9]"),
        icon(ValueType.textFont, TextFont.Ko09, R.drawable.ic_font_ko_09, "字体-[10]", isVip = TextFont.Ko09.vip),
        icon(ValueType.textFont, TextFont.Ko10, R.drawable.ic_font_ko_10, "字体-[11]", isVip = TextFont.Ko10.vip),
    )

    /**
     * Fallback list for every unmatched tag. En14, En11, En12 and En13 borrow the zh_05, zh_02,
     * zh_03 and zh_04 previews. None, En14, En13, En07 and En10 are free.
     */
    fun textFontEn() = listOf(
        icon(ValueType.textFont, TextFont.None, R.drawable.ic_font_none, "字体-[1]"),
        icon(ValueType.textFont, TextFont.En05, R.drawable.ic_font_en_05, "字体-[2]", isVip = TextFont.En05.vip),

        icon(ValueType.textFont, TextFont.En14, R.drawable.ic_font_zh_05, "字体-[3]"),

        icon(ValueType.textFont, TextFont.En11, R.drawable.ic_font_zh_02, "字体-[4]", isVip = TextFont.En11.vip),

        icon(ValueType.textFont, TextFont.En12, R.drawable.ic_font_zh_03, "字体-[5]", isVip = TextFont.En12.vip),

        icon(ValueType.textFont, TextFont.En13, R.drawable.ic_font_zh_04, "字体-[6]"),

        icon(ValueType.textFont, TextFont.En06, R.drawable.ic_font_en_06, "字体-[7]", isVip = TextFont.En06.vip),

        icon(ValueType.textFont, TextFont.En07, R.drawable.ic_font_en_07, "字体-[8]"),

        icon(ValueType.textFont, TextFont.En08, R.drawable.ic_font_en_08, "字体-[9]", isVip = TextFont.En08.vip),

        icon(ValueType.textFont, TextFont.En09, R.drawable.ic_font_en_09, "字体-[10]", isVip = TextFont.En09.vip),
        icon(ValueType.textFont, TextFont.En10, R.drawable.ic_font_en_10, "字体-[11]"),
    )


    /**
     * Shadow palette: presets carry shadowPresetColor, and the custom picker carries shadowColor
     * and shadowColorGrayscale. It has no gradient entries.
     */
    fun shadowColors() = strokeOrShadowColors(ValueType.shadowPresetColor, ValueType.shadowColor, ValueType.shadowColorGrayscale, "切换阴影颜色", "阴影调色板")

    /**
     * Stroke widths are plain Ints 0, 1, 2, 5 and 10. 0 is the free off entry; the others are VIP
     * through text's fifth argument.
     */
    fun strokeSizes() = listOf(
        icon(ValueType.stroke, 0, R.drawable.ic_effect_none, "描边-关闭"),
        text(ValueType.stroke, 1, "1px", "描边-1", true),
        text(ValueType.stroke, 2, "2px", "描边-2", true),
        text(ValueType.stroke, 5, "5px", "描边-5", true),
        text(ValueType.stroke, 10, "10px", "描边-10", true),
    )

    /**
     * Stroke palette built the same way as shadowColors, with the stroke ValueTypes.
     */
    fun strokeColors() = strokeOrShadowColors(ValueType.strokePresetColor, ValueType.strokeColor, ValueType.strokeColorGrayscale,"切换描边颜色", "描边调色板")

    /**
     * Unlike colors, all twenty entries here are free, including the custom picker at 0. Every
     * preset shares the same describe, typeName, and values 1–19 still map onto
     * preset_color0001–0019.
     */
    fun strokeOrShadowColors(valueType: ValueType, customValueType: ValueType? = null,custom2ValueType: ValueType? = null,typeName: String? = null,customTypeName: String? = null): List<EffectIcon> = listOf(
        icon(valueType, 0, R.drawable.ic_color_custom, customTypeName, customValueType = customValueType, custom2ValueType = custom2ValueType),
        icon(valueType, 1, R.color.preset_color0001, typeName),
        icon(valueType, 2, R.color.preset_color0002, typeName),
        icon(valueType, 3, R.color.preset_color0003, typeName),
        icon(valueType, 4, R.color.preset_color0004, typeName),
        icon(valueType, 5, R.color.preset_color0005, typeName),
        icon(valueType, 6, R.color.preset_color0006, typeName),
        icon(valueType, 7, R.color.preset_color0007, typeName),
        icon(valueType, 8, R.color.preset_color0008, typeName),
        icon(valueType, 9, R.color.preset_color0009, typeName),
        icon(valueType, 10, R.color.preset_color0010, typeName),
        icon(valueType, 11, R.color.preset_color0011, typeName),
        icon(valueType, 12, R.color.preset_color0012, typeName),
        icon(valueType, 13, R.color.preset_color0013, typeName),
        icon(valueType, 14, R.color.preset_color0014, typeName),
        icon(valueType, 15, R.color.preset_color0015, typeName),
        icon(valueType, 16, R.color.preset_color0016, typeName),
        icon(valueType, 17, R.color.preset_color0017, typeName),
        icon(valueType, 18, R.color.preset_color0018, typeName),
        icon(valueType, 19, R.color.preset_color0019, typeName)
    )

    /**
     * Frame palette: solids come from colors, because framePreset is not backgroundPreset, and
     * gradients come from bgColors2, because it is not textPresetColor.
     */
    fun frameColors()=colorsAll(
        ValueType.framePreset,
        ValueType.frameColor,
        ValueType.frameColorGrayscale,
        typeName = "切换边框纯色颜色&&边框",
        customTypeName =  "边框调色板",
        typeName2 = "切换边框渐变颜色&&边框"
    )


    /**
     * Frame shapes under ValueType.framePreset. -1 is the free off entry. ic_frame01 carries value
     * 2 and ic_frame02 carries value 1, and frames 3–9 use 2003–2009. Every shape is VIP.
     */
    fun frame() =listOf(
        icon(ValueType.framePreset, -1, R.drawable.ic_effect_none, "边框-关闭"),
        icon(ValueType.framePreset, 2, R.drawable.ic_frame01, "边框1", isVip = true),
        icon(ValueType.framePreset, 1, R.drawable.ic_frame02, "边框2", isVip = true),

        icon(ValueType.framePreset, 2003, R.drawable.ic_frame03, "边框3", isVip = true),
        icon(ValueType.framePreset, 2004, R.drawable.ic_frame04, "边框4", isVip = true),
        icon(ValueType.framePreset, 2005, R.drawable.ic_frame05, "边框5", isVip = true),
        icon(ValueType.framePreset, 2006, R.drawable.ic_frame06, "边框6", isVip = true),
        icon(ValueType.framePreset, 2007, R.drawable.ic_frame07, "边框7", isVip = true),
        icon(ValueType.framePreset, 2008, R.drawable.ic_frame08, "边框8", isVip = true),
        icon(ValueType.framePreset, 2009, R.drawable.ic_frame09, "边框9", isVip = true),
    )

    /**
     * Background palette, taking both solids and gradients from the background variants. Across
     * this palette and the other background builders, each backgroundPreset value falls in its own
     * range: -1 for backgroundCustom, 0 for the custom color, 1–19 solid, 1001–1020 gradient,
     * 2001–2006 image, 3001–3013 dynamic, and 10001 and up for user images.
     */
    fun backgroundColors()=colorsAll(
        ValueType.backgroundPreset,
        ValueType.background,
        ValueType.backgroundGrayscale,
        typeName = "切换背景纯色颜色&&背景",
        customTypeName =  "背景调色板",
        typeName2 = "切换背景渐变颜色&&背景"
    )

    /**
     * A single VIP entry with value -1 that uses backgroundPreset as both its ValueType and its
     * customValueType. It is built anew on each call.
     */
    fun backgroundCustom() =icon(ValueType.backgroundPreset, -1, R.drawable.ic_bg_img_custom, "切换已添加图片", customValueType = ValueType.backgroundPreset, isVip = true)

    /**
     * Lists user images from bgsCustomDir as icon2 entries. A file counts only when its name ends
     * in ".jpg" and the part before that parses as an Int of at least 10001. "10005.jpg" gives
     * value 10005, and "9999.jpg" is skipped by the bound. "photo.jpg" fails the parse, and
     * "10005.JPG" fails the case-sensitive suffix test. A null listing yields an empty list.
     */
    fun backgroundsCustom(context: Context): List<EffectIcon> {
        val list = mutableListOf<EffectIcon>()
        bgsCustom(context)?.forEach {
            if (it.name.endsWith(".jpg")) {
                // Files whose name is not a number are skipped
                runCatching {
                    // Dropping the last four characters removes ".jpg". toInt throws on non-digits
                    // and on numbers beyond Int range, and runCatching catches both.
                    val value = it.name.substring(0, it.name.length - 4).toInt()
                    // Keeps user values above every built-in background range, so a picked image
                    // cannot be confused with a preset.
                    if (value >= 10001) {
                        list.add(icon2(ValueType.backgroundPreset, value, it.absolutePath, "切换已添加图片"))
                    }
                }
            }
        }
        // Sorting by ascending value puts images in number order rather than listing order. The
        // cast holds because every entry added above got an Int value.
        if (list.size > 1) {
            list.sortWith(compareBy<EffectIcon> { it.value as Int })
        }
        // toList returns a read-only copy of the working list.
        return list.toList()
    }

    /**
     * Animated backgrounds with values 3001–3013, all VIP.
     */
    fun backgroundDynamic(): List<EffectIcon> = listOf(
        icon(ValueType.backgroundPreset, 3001, R.drawable.ic_bg_dynamic01, "动效背景1", isVip = true),
        icon(ValueType.backgroundPreset, 3002, R.drawable.ic_bg_dynamic02, "动效背景2", isVip = true),
        icon(ValueType.backgroundPreset, 3003, R.drawable.ic_bg_dynamic03, "动效背景3", isVip = true),
        icon(ValueType.backgroundPreset, 3004, R.drawable.ic_bg_dynamic04, "动效背景4", isVip = true),
        icon(ValueType.backgroundPreset, 3005, R.drawable.ic_bg_dynamic05, "动效背景5", isVip = true),
        icon(ValueType.backgroundPreset, 3006, R.drawable.ic_bg_dynamic06, "动效背景6", isVip = true),
        icon(ValueType.backgroundPreset, 3007, R.drawable.ic_bg_dynamic07, "动效背景7", isVip = true),
        icon(ValueType.backgroundPreset, 3008, R.drawable.ic_bg_dynamic08, "动效背景8", isVip = true),
        icon(ValueType.backgroundPreset, 3009, R.drawable.ic_bg_dynamic09, "动效背景9", isVip = true),
        icon(ValueType.backgroundPreset, 3010, R.drawable.ic_bg_dynamic10, "动效背景10", isVip = true),
        icon(ValueType.backgroundPreset, 3011, R.drawable.ic_bg_dynamic11, "动效背景11", isVip = true),
        icon(ValueType.backgroundPreset, 3012, R.drawable.ic_bg_dynamic12, "动效背景12", isVip = true),
        icon(ValueType.backgroundPreset, 3013, R.drawable.ic_bg_dynamic13, "动效背景13", isVip = true)
    )

    /**
     * Still image backgrounds with values 2001–2006, all free.
     */
    fun backgroundImg(): List<EffectIcon> = listOf(
        icon(ValueType.backgroundPreset, 2001, R.drawable.ic_bg_img01, "图片1"),
        icon(ValueType.backgroundPreset, 2002, R.drawable.ic_bg_img02, "图片2"),
        icon(ValueType.backgroundPreset, 2003, R.drawable.ic_bg_img03, "图片3"),
        icon(ValueType.backgroundPreset, 2004, R.drawable.ic_bg_img04, "图片4"),
        icon(ValueType.backgroundPreset, 2005, R.drawable.ic_bg_img05, "图片5"),
        icon(ValueType.backgroundPreset, 2006, R.drawable.ic_bg_img06, "图片6")
    )

}
