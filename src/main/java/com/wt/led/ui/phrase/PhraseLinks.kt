package com.wt.led.ui.phrase

import data.PhraseEntity

/** A new phrase goes after the tail of the list (the phrase with no next one), or first when empty. */
fun List<PhraseEntity>.getInitialPrevious() = lastOrNull { it.nextId == 0L }?.id ?: 0L

/** A new phrase is the new tail. */
fun List<PhraseEntity>.getInitialNext() = 0L
