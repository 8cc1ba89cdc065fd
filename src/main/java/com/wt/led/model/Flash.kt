/*
 * Pairs five flash speeds, 0 to 2 in 0.5 steps, with labels.
 */
package com.wt.led.model

enum class Flash(val value:Float, val desc:String) {
    None(0f, "闪烁-0x"),
    Speed05(0.5f, "闪烁-0.5x"),
    Speed10(1f, "闪烁-1x"),
    Speed15(1.5f, "闪烁-1.5x"),
    Speed20(2f, "闪烁-2x")
}
