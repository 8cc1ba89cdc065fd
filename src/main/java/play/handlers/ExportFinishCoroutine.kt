/*
 * ExportStateHandler runs this for state 18 once the fragment is started. It shows the finish tip
 * for 3000 ms, rotated like the fragment.
 */
package play.handlers

import com.wt.led.R
import com.wt.led.ui.play.PlayFragment
import ui.toast.TipToast

class ExportFinishCoroutine(
    val fragment: PlayFragment
) {

    fun execute() {
        TipToast.show(
            fragment.getString(R.string.export_tip_finish),
            fragment.binding.content,
            3000,
            fragment.rotationDegrees()
        )
    }

}
