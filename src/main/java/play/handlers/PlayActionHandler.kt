/*
 * Ad-result callback that, for every AdResult, cancels the export and restores marquee speed.
 */
package play.handlers

import ad.control.AdResult
import com.wt.led.ui.play.PlayFragment

class PlayActionHandler(
    val fragment: PlayFragment
) : (AdResult) -> Unit {

    override fun invoke(it: AdResult) {
        fragment.viewModel.cancelExport()
        fragment.restoreMarqueeSpeed()
    }

}
