/*
 * A suspend block that rewrites the template stored in the current creation record through
 * viewModel.store. It then optionally runs a callback on the main dispatcher through the nested
 * Callback block.
 */
package app.ui.handlers

import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Data
import com.wt.led.ui.MainViewModel
import ad.creation.Creation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCreationLambda(
    private val viewModel: MainViewModel,
    private val onDone: (() -> Unit)?,
    private val template: TemplateModel,
) : suspend (CoroutineScope) -> Unit {
    private inner class Callback(
        private val onDone: () -> Unit,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            onDone()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // With no records snapshot it returns early and skips both the update and onDone.
        val snapshot = viewModel.recordsLive.value ?: return
        val updated = Creation(snapshot.template, snapshot.creationId)
        updated.template = map2Data(template)
        viewModel.store.creation.update(updated)
        onDone?.let {
            // withContext suspends until onDone has run on the main thread.
            withContext(Dispatchers.Main.immediate, Callback(it))
        }
    }
}
