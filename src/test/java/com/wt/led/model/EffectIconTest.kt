/*
 * Checks effect buttons from EffectBtnBuilder on a TemplateModel: update returns true when it
 * changes the template, false when there is nothing to change, the direction button toggles each
 * time, and the custom colour button applies a colour set through updateCustom.
 */
package com.wt.led.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EffectIconTest {
    @Test
    fun pickingAnEffectChangesTheTemplateAndTogglesOnlyWhereAllowed() {
        val template = TemplateModel("Hi")
        val star = EffectBtnBuilder.leds().first { it.value == Led.Star }
        assertTrue(star.update(template))
        assertEquals(Led.Star, template.led)
        assertTrue(star.equalsState(template))
        // The template already holds Star, so a second update reports no change.
        assertFalse(star.update(template))
        val vertical = EffectBtnBuilder.effects().first { it.valueType == ValueType.direction }
        assertTrue(vertical.update(template))
        assertEquals(Direction.Vertical, template.direction)
        // The direction button flips back to Horizontal and still reports a change.
        assertTrue(vertical.update(template))
        assertEquals(Direction.Horizontal, template.direction)
        val custom = EffectBtnBuilder.textColors().first { it.res == com.wt.led.R.drawable.ic_color_custom }
        custom.updateCustom(template, 0x123456)
        custom.update(template)
        // The custom colour must be stored with updateCustom before update; afterwards the preset
        // colour reads 0.
        assertEquals(listOf(0x123456, 0), listOf(template.textColor, template.textPresetColor))
    }
}
