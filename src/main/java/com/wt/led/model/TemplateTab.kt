/*
 * Defines a fixed catalogue of preset text-style templates grouped into tabs, plus helpers that
 * pick the font for a template and load it as an Android Typeface. The preset lists are built once
 * in the companion object, each TemplateModel wrapped in a ListItem. tabs() pairs those shared
 * lists with a Type and a string resource id for the title. For one template, getTextFont returns
 * a TextFont, taken either from the model itself or from a string resource keyed by featuredId.
 * getTypeface takes such a TextFont and loads it from the app assets or from a folder in app
 * storage, returning null instead of throwing.
 */
package com.wt.led.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.umeng.umcrash.UMCrash
import com.wt.led.R
import java.io.File
import adapter.ListItem

/**
 * One group of templates: type says which category it is, name is a string resource id (tabs()
 * always passes an R.string value) and list holds the entries shown for it. The class adds no
 * state of its own; list is the same object as the companion's preset list, so a change made
 * through one tab's list is seen by every tab built from that list.
 */
class TemplateTab(
    val type: Type,
    val name: Int,
    val list: List<ListItem<TemplateModel>>
) {
    /**
     * tabs() uses each entry exactly once, in this declaration order, so a new entry appears as a
     * tab only once tabs() lists it too.
     */
    enum class Type {
        /**
         * The only category for which tabs() supplies no presets; it is built with an empty list.
         */
        MyCollection,

        // 演唱会
        Concert,

        // 直播互动
        LiveInteraction,

        // 特殊节假日
        SpecialHoliday,

        // 社交娱乐
        SocialEntertainment,

        // 体育赛事
        SportsEvents
    }

    /**
     * These lists are created once, on first access to the companion, and every call to tabs()
     * reuses them. Each preset has id = -1L and a nonzero featuredId equal to the number in its
     * textResId, and featuredId is the key getTextFont uses to find its font. Within these lists,
     * an explicit textColor, strokeColor, shadowColor or background always goes with a value of 0
     * in the matching preset field, and a 0 there always comes with the explicit color. New
     * presets should keep that pairing. Fields a preset leaves out take TemplateModel's defaults.
     */
    companion object {
        /**
         * Five presets; list order is display order and differs from featuredId order, e.g. 105
         * sits second, before 102, 103 and 104.
         */
        val cTemplates = listOf(
            TemplateModel(
                bold = true,
                scroll = Scroll.Speed10,
                textSize = 100,
                textPresetColor = 2,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 14,
                id = -1L,
                textResId = R.string.template101,
                featuredId = 101
            ),
            TemplateModel(
                bold = false,
                glow = true,
                scroll = Scroll.Speed10,
                textSize = 75,
                textColor = Color.parseColor("#f7d9e7"),
                textPresetColor = 0,
                stroke = 2,
                strokePresetColor = 2,
                shadow = Shadow.Size5,
                shadowColor = Color.parseColor("#f79fb0"),
                shadowPresetColor = 0,
                backgroundPreset = 3002,
                framePreset = 2007,
                id = -1L,
                textResId = R.string.template105,
                featuredId = 105
            ),
            TemplateModel(
                bold = true,
                glow = true,
                flash = Flash.Speed20,
                scroll = Scroll.Speed10,
                textSize = 75,
                textPresetColor = 2,
                stroke = 5,
                strokePresetColor = 2,
                shadow = Shadow.Size5,
                shadowColor = Color.parseColor("#b8b8b8"),
                shadowPresetColor = 0,
                backgroundPreset = 1,
                framePreset = 2005,
                id = -1L,
                textResId = R.string.template102,
                featuredId = 102
            ),
            TemplateModel(
                bold = false,
                glow = false,
                scroll = Scroll.Speed20,
                textSize = 100,
                textPresetColor = 2,
                stroke = 5,
                strokePresetColor = 1,
                shadow = Shadow.Size0,
                background = Color.parseColor("#15ba3b"),
                backgroundPreset = 0,
                id = -1L,
                textResId = R.string.template103,
                featuredId = 103
            ),
            TemplateModel(
                bold = false,
                glow = true,
                scroll = Scroll.Speed10,
                textSize = 100,
                textPresetColor = 1,
                stroke = 2,
                strokeColor = Color.parseColor("#57fe9f"),
                strokePresetColor = 0,
                shadow = Shadow.Size1,
                shadowColor = Color.parseColor("#57fe9f"),
                shadowPresetColor = 0,
                backgroundPreset = 3005,
                id = -1L,
                textResId = R.string.template104,
                featuredId = 104
            )
        ).map { ListItem(it) }
        /**
         * Five presets, featuredId 201 to 205 in list order; the last two state flash = Flash.None
         * explicitly rather than relying on the default.
         */
        val liTemplates = listOf(
            TemplateModel(
                bold = true,
                scroll = Scroll.Speed10,
                textSize = 100,
                textColor = Color.parseColor("#cc181f"),
                textPresetColor = 0,
                stroke = 2,
                strokePresetColor = 2,
                shadow = Shadow.Size0,
                background = Color.parseColor("#20244d"),
                backgroundPreset = 0,
                id = -1L,
                textResId = R.string.template201,
                featuredId = 201
            ),
            TemplateModel(
                bold = true,
                glow = true,
                flash = Flash.Speed20,
                scroll = Scroll.Speed10,
                textSize = 75,
                textPresetColor = 2,
                stroke = 0,
                shadow = Shadow.Size10,
                shadowColor = Color.parseColor("#57fe9f"),
                shadowPresetColor = 0,
                backgroundPreset = 3006,
                id = -1L,
                textResId = R.string.template202,
                featuredId = 202
            ),
            TemplateModel(
                bold = true,
                flash = Flash.Speed20,
                scroll = Scroll.Speed10,
                textSize = 100,
                textPresetColor = 2,
                stroke = 0,
                shadow = Shadow.Size0,
                background = Color.parseColor("#f7302b"),
                backgroundPreset = 0,
                id = -1L,
                textResId = R.string.template203,
                featuredId = 203
            ),
            TemplateModel(
                bold = false,
                flash = Flash.None,
                scroll = Scroll.Speed10,
                textSize = 75,
                textColor = Color.parseColor("#fbd204"),
                textPresetColor = 0,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 3013,
                id = -1L,
                textResId = R.string.template204,
                featuredId = 204
            ),
            TemplateModel(
                bold = false,
                flash = Flash.None,
                scroll = Scroll.None,
                textSize = 75,
                textPresetColor = 2,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 3012,
                framePreset = 2009,
                id = -1L,
                textResId = R.string.template205,
                featuredId = 205
            )
        ).map { ListItem(it) }
        /**
         * Four presets in the order 302, 301, 303, 305; only the third sets led, using
         * Led.Rectangle.
         */
        val shTemplates = listOf(
            TemplateModel(
                bold = true,
                glow = true,
                scroll = Scroll.Speed10,
                textSize = 75,
                textPresetColor = 5,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 3,
                id = -1L,
                textResId = R.string.template302,
                featuredId = 302
            ),
            TemplateModel(
                bold = true,
                scroll = Scroll.Speed10,
                textSize = 50,
                textPresetColor = 2,
                stroke = 0,
                shadow = Shadow.Size0,
                background = Color.parseColor("#075934"),
                backgroundPreset = 0,
                framePreset = 2003,
                id = -1L,
                textResId = R.string.template301,
                featuredId = 301
            ),
            TemplateModel(
                bold = true,
                led = Led.Rectangle,
                flash = Flash.Speed10,
                scroll = Scroll.Speed10,
                textSize = 75,
                textPresetColor = 2,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 1001,
                framePreset = 2,
                id = -1L,
                textResId = R.string.template303,
                featuredId = 303
            ),
            TemplateModel(
                bold = false,
                glow = true,
                flash = Flash.Speed15,
                scroll = Scroll.Speed10,
                textSize = 75,
                textPresetColor = 1002,
                stroke = 2,
                strokeColor = Color.parseColor("#f7c36e"),
                strokePresetColor = 0,
                shadow = Shadow.Size1,
                shadowPresetColor = 1,
                backgroundPreset = 3007,
                id = -1L,
                textResId = R.string.template305,
                featuredId = 305
            )
        ).map { ListItem(it) }
        /**
         * Six presets with 406 first, followed by 401 to 405 in order.
         */
        val seTemplates = listOf(
            TemplateModel(
                bold = true,
                flash = Flash.Speed20,
                scroll = Scroll.Speed10,
                textSize = 100,
                textPresetColor = 3,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 1,
                id = -1L,
                textResId = R.string.template406,
                featuredId = 406
            ),
            TemplateModel(
                bold = false,
                glow = false,
                scroll = Scroll.Speed10,
                textSize = 100,
                textPresetColor = 1015,
                stroke = 1,
                strokePresetColor = 1,
                shadow = Shadow.Size1,
                shadowColor = Color.parseColor("#9499f7"),
                shadowPresetColor = 0,
                backgroundPreset = 3008,
                framePreset = 1,
                id = -1L,
                textResId = R.string.template401,
                featuredId = 401
            ),
            TemplateModel(
                bold = true,
                glow = true,
                scroll = Scroll.None,
                textSize = 100,
                textPresetColor = 1010,
                stroke = 2,
                strokePresetColor = 2,
                shadow = Shadow.Size1,
                shadowColor = Color.parseColor("#7074f7"),
                shadowPresetColor = 0,
                backgroundPreset = 3005,
                id = -1L,
                textResId = R.string.template402,
                featuredId = 402
            ),
            TemplateModel(
                bold = true,
                scroll = Scroll.Speed10,
                textSize = 75,
                textColor = Color.parseColor("#18242d"),
                textPresetColor = 0,
                stroke = 1,
                strokeColor = Color.parseColor("#18242d"),
                strokePresetColor = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 2006,
                framePreset = 2006,
                id = -1L,
                textResId = R.string.template403,
                featuredId = 403
            ),
            TemplateModel(
                bold = true,
                scroll = Scroll.Speed10,
                textSize = 75,
                textPresetColor = 2,
                stroke = 2,
                strokePresetColor = 2,
                shadow = Shadow.Size0,
                backgroundPreset = 1005,
                framePreset = 2004,
                id = -1L,
                textResId = R.string.template404,
                featuredId = 404
            ),
            TemplateModel(
                bold = false,
                scroll = Scroll.None,
                textSize = 75,
                textPresetColor = 2,
                stroke = 2,
                strokePresetColor = 2,
                shadow = Shadow.Size0,
                backgroundPreset = 3011,
                id = -1L,
                textResId = R.string.template405,
                featuredId = 405
            )
        ).map { ListItem(it) }
        /**
         * Three presets, 501 to 503, all with textSize 100, no stroke, Shadow.Size0 and
         * Flash.None; they differ in scroll speed and background.
         */
        val spTemplates = listOf(
            TemplateModel(
                bold = false,
                flash = Flash.None,
                scroll = Scroll.Speed10,
                textSize = 100,
                textPresetColor = 5,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 1,
                id = -1L,
                textResId = R.string.template501,
                featuredId = 501
            ),
            TemplateModel(
                bold = false,
                flash = Flash.None,
                scroll = Scroll.Speed20,
                textSize = 100,
                textPresetColor = 2,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 3009,
                id = -1L,
                textResId = R.string.template502,
                featuredId = 502
            ),
            TemplateModel(
                bold = false,
                flash = Flash.None,
                scroll = Scroll.Speed15,
                textSize = 100,
                textPresetColor = 2,
                stroke = 0,
                shadow = Shadow.Size0,
                backgroundPreset = 3010,
                id = -1L,
                textResId = R.string.template503,
                featuredId = 503
            )
        ).map { ListItem(it) }

        /**
         * Returns the model's own textFont when featuredId is 0. Any other value reads a string
         * resource chosen by featuredId and converts its text with TextFont.valueOf. So a preset's
         * font comes from resources, follows the active resource configuration and ignores the
         * model's textFont field. Example: featuredId 203 reads R.string.template203_font; an id
         * with no case, such as 999, falls back to template0_font. valueOf throws
         * IllegalArgumentException unless the resource text is exactly the name of a TextFont
         * constant, and nothing here catches it.
         */
        fun getTextFont(context: Context, item: TemplateModel): TextFont {
            return if (item.featuredId == 0) item.textFont
            else TextFont.valueOf(context.getString(when (item.featuredId) {
                // Each case maps an id to the resource with the same number. A new preset needs
                // its own case here, or it quietly gets the template0_font fallback.
                101 -> R.string.template101_font
                102 -> R.string.template102_font
                103 -> R.string.template103_font
                104 -> R.string.template104_font
                105 -> R.string.template105_font
                201 -> R.string.template201_font
                202 -> R.string.template202_font
                203 -> R.string.template203_font
                204 -> R.string.template204_font
                205 -> R.string.template205_font
                301 -> R.string.template301_font
                302 -> R.string.template302_font
                303 -> R.string.template303_font
                304 -> R.string.template304_font
                305 -> R.string.template305_font
                401 -> R.string.template401_font
                402 -> R.string.template402_font
                403 -> R.string.template403_font
                404 -> R.string.template404_font
                405 -> R.string.template405_font
                406 -> R.string.template406_font
                501 -> R.string.template501_font
                502 -> R.string.template502_font
                503 -> R.string.template503_font
                else -> R.string.template0_font
            }))
        }

        // Bundled fonts load from assets; all others from the downloaded fonts folder
        fun getTypeface(context: Context, textFont: TextFont) = runCatching {
            // Every failure ends in null: the outer runCatching catches anything thrown by either
            // branch, prints the stack trace and yields null, so callers must handle a null
            // Typeface. If createFromAsset throws, the result is that printed trace and null, with
            // no file deleted and nothing sent to UMCrash.
            when (textFont) {
                // This list alone decides where a font is read from. Constants named here load
                // from the asset path font/<fileName>, for example font/ followed by Zh02's
                // fileName. A font that moves between assets and storage must be added to or
                // removed from this list as well.
                TextFont.Zh02,
                TextFont.Zh03,
                TextFont.Zh04,
                TextFont.Zh05,
                TextFont.Zh10,
                TextFont.Hant03,
                TextFont.Hant05,
                TextFont.Hant08,
                TextFont.Hant11,
                TextFont.Ja03,
                TextFont.Ja07,
                TextFont.Ja08,
                TextFont.Ja09,
                TextFont.Ja10,
                TextFont.En05,
                TextFont.En07,
                TextFont.En10,
                TextFont.En11,
                TextFont.En12,
                TextFont.En13,
                TextFont.En14,
                TextFont.Ko01,
                TextFont.Ko02,
                TextFont.Ko05,
                TextFont.Th05,
                TextFont.Th07,
                TextFont.Th08,
                TextFont.Th09,
                TextFont.Th10,
                TextFont.Th13,
                TextFont.Th14 -> Typeface.createFromAsset(context.assets, "font/${textFont.fileName}")

                else -> {
                    // Other fonts are read from the fonts folder under context.filesDir. The
                    // folder is created with mkdirs when it does not exist, and the font path is
                    // that folder's absolute path joined with fileName.
                    val fileName = textFont.fileName
                    File(File(context.filesDir, "fonts").apply { if (!exists()) mkdirs() }.absolutePath, fileName).let {
                        // The inner runCatching handles failures of this one file. On failure it
                        // deletes the file, passes the exception to UMCrash.generateCustomLog with
                        // a fixed message and returns null through getOrNull. Such failures
                        // therefore never reach the outer onFailure and print no stack trace.
                        // After the delete, later calls for the same TextFont find no file and
                        // keep returning null until the file is put back.
                        runCatching {
                            Typeface.createFromFile(it)
                        }.onFailure { e ->
                            // A font file that fails to load is removed
                            it.delete()
                            UMCrash.generateCustomLog(e, "\u5b57\u4f53\u52a0\u8f7d\u5f02\u5e38")
                        }.getOrNull()
                    }
                }
            }
        }.onFailure { it.printStackTrace() }.getOrNull()

        /**
         * Builds a new list of six tabs on each call, one per Type in declaration order, with an
         * R.string id as each title. The five category tabs reuse the companion's preset lists,
         * while MyCollection gets an empty list here.
         */
        fun tabs() = listOf(
            TemplateTab(Type.MyCollection, R.string.icon_my_collection, emptyList()),
            TemplateTab(Type.Concert, R.string.concert, cTemplates),
            TemplateTab(Type.LiveInteraction, R.string.live_interaction, liTemplates),
            TemplateTab(Type.SpecialHoliday, R.string.special_holiday, shTemplates),
            TemplateTab(Type.SocialEntertainment, R.string.social_entertainment, seTemplates),
            TemplateTab(Type.SportsEvents, R.string.sports_events, spTemplates)
        )
    }
}
