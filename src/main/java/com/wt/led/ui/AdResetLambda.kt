/*
 * Callback for a failed export that clears the view model's exporting flag and then posts event
 * 17.
 */
package com.wt.led.ui

import app.encoder.ExportException

class AdResetLambda(private val viewModel: MainViewModel) : (ExportException) -> Unit {
    override fun invoke(e: ExportException) {
        viewModel.isExporting = false
        viewModel.postEvent(17)
    }
}
