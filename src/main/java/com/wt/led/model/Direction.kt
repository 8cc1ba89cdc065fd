/*
 * Pairs each of two orientations with a display label in desc.
 */
package com.wt.led.model

enum class Direction(val desc:String){
    Horizontal("垂直-关"),
    Vertical("垂直-开")
}
