/*
 * Asks the play fragment to show its export tip with the value 720.
 */
package play.handlers

import com.wt.led.ui.play.PlayFragment

class ExportVideoCoroutine(
    val fragment: PlayFragment
) {

    fun execute() {
        fragment.showExportTip(720)
    }

}
