/*
 * Records a template in history by wrapping it in a HistoryModel with id 0 and its md5, mapping it
 * to data, and passing it to MainActivity's historyViewModel.
 */
package com.wt.led.ui.play

import com.wt.led.model.HistoryModel
import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Data
import com.wt.led.ui.MainActivity

class AddHistoryAction(val playFragment:PlayFragment, val model:TemplateModel):()->Unit {
    /**
     * The cast throws if the fragment's host is not MainActivity.
     */
    override fun invoke() {
        (playFragment.requireActivity() as MainActivity).historyViewModel
            .updateHistory(HistoryModel(0, md5 = model.md5(), template = model).map2Data())
    }
}
