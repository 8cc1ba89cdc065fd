package com.wt.led.model

/**
 * A linear gradient drawn on a width x height box from (x0, y0) to (x1, y1).
 */
data class Gradient(
    val width: Int,
    val height: Int,
    val x0: Int,
    val y0: Int,
    val x1: Int,
    val y1: Int,
    val colors: IntArray
)
