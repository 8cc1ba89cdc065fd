/*
 * Checks the featured template data over every tab: the entry count, that each has a non-empty
 * text string and a font that resolves without throwing, and the exact presets of featured ids 105
 * and 303.
 */
package com.wt.led.model

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.wt.led.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateTabTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun featuredTemplatesCarryTheirPresetsAndFonts() {
        val featured = TemplateTab.tabs().flatMap { it.list }.map { it.data }
        // The count spans all tabs, so adding or removing any featured entry changes this number.
        assertEquals(23, featured.size)
        featured.forEach {
            assertTrue(it.textResId != 0 && context.getString(it.textResId).isNotEmpty())
            // The result is ignored; the call only has to finish without throwing.
            TemplateTab.getTextFont(context, it)
        }
        val t105 = featured.first { it.featuredId == 105 }
        assertEquals(R.string.template105, t105.textResId)
        // The expected values follow the order of the list built on the next lines.
        assertEquals(listOf(false, true, 0, 2, 2, Shadow.Size5, 0, 3002, 2007),
            listOf(t105.bold, t105.glow, t105.textPresetColor, t105.stroke, t105.strokePresetColor, t105.shadow,
                t105.shadowPresetColor, t105.backgroundPreset, t105.framePreset))
        val t303 = featured.first { it.featuredId == 303 }
        assertEquals(listOf(Led.Rectangle, Flash.Speed10, 1001), listOf(t303.led, t303.flash, t303.backgroundPreset))
        assertTrue(t303.isVipEffect())
        // The bundled En07 face must resolve without any download.
        assertTrue(TemplateTab.getTypeface(context, TextFont.En07) != null)
    }
}
