/*
 * Sorts EffectIcon items by value; any non-Int value throws ClassCastException.
 */
package com.wt.led.model

import java.util.Comparator

class EffectBtnBuilderComparator <T> : Comparator<EffectIcon> {
    override fun compare(o1: EffectIcon, o2: EffectIcon): Int {
        // descending by value
        return compareValues(o2.value as Int, o1.value as Int)
    }
}
