package com.wt.led.model

/**
 * LED dot shape; the order matches led.render.Shape, which the renderer picks by ordinal.
 */
enum class Led(val desc: String) {
    /**
     * Stored as an ordinal and matched by led.render.Shape, so new shapes go at the end.
     */
    None("LED-关闭"),
    Rectangle("LED-方形"),
    Circle("LED-圆形"),
    Star("LED-星形"),
    Heart("LED-心形")
}
