/*
 * Singleton callback whose invoke does nothing; PhraseDeletePopupCallback passes it to
 * deletePhrase.
 */
package com.wt.led.ui.phrase

object PhraseDeleteCallback : ()->Unit {
    override fun invoke() {
    }
}
