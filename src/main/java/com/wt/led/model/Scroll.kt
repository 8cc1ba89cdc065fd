/*
 * Scroll speed presets, each pairing a float value with a display label.
 */
package com.wt.led.model

enum class Scroll(val value: Float, val desc: String) {
    None(0F, "滚动速度-静止"),
    Speed05(2F, "滚动速度-0.5x"),
    Speed10(4F, "滚动速度-1x"),
    Speed15(6F, "滚动速度-1.5x"),
    Speed20(8F, "滚动速度-2x"),
}
