/*
 * A suspend block that waits one second and then posts event code 20 to the view model.
 */
package app.ui.handlers

import com.wt.led.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DismissExportLambda(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1_000)
        viewModel.postEvent(20)
    }
}
