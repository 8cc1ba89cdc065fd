/*
 * A suspend block that writes a template through viewModel.repository.dao and then hands control
 * to the nested Callback, which withContext runs on the main dispatcher.
 */
package app.ui.handlers

import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Data
import com.wt.led.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves a template with a fresh modify time, then runs the callback on the main thread. */
class UpdateLambda(
    private val viewModel: MainViewModel,
    private val model: TemplateModel,
    private val onDone: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    private inner class Callback(
        private val onDone: () -> Unit,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            onDone()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val updated = map2Data(model)
        // The timestamp is set on the mapped value that is passed to updateTemplate.
        updated.modifyTime = System.currentTimeMillis()
        viewModel.repository.dao.updateTemplate(updated)
        // Main.immediate runs the callback without a re-dispatch when already on the main thread,
        // and invoke resumes only after onDone returns.
        withContext(Dispatchers.Main.immediate, Callback(onDone))
    }
}
