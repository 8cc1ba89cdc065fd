/*
 * Shadow presets, each pairing a size and a vertical offset with a label.
 */
package com.wt.led.model

enum class Shadow(val value: Int, val yOffset: Int, val desc: String) {
    Size0(0, 0, "阴影-关闭"),
    Size1(10, 4, "阴影-1"),
    Size2(17, 5, "阴影-2"),
    Size5(24, 7, "阴影-5"),
    Size10(30, 9, "阴影-10")
}
