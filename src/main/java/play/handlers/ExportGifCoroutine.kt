/*
 * Asks the play fragment to show its export tip with the value 360.
 */
package play.handlers

import com.wt.led.ui.play.PlayFragment

class ExportGifCoroutine(
    val fragment: PlayFragment
) {

    fun execute() {
        fragment.showExportTip(360)
    }

}
