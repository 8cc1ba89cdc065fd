/*
 * Enumerates six button UI kinds; declaration order fixes each ordinal.
 */
package com.wt.led.model

enum class BtnUiType {
    Image,
    Image2,
    Color,
    Color2,
    ColorImg,
    Text
}
