/*
 * A suspend block that switches the play template between saved and unsaved, writing through the
 * view model's repository and DAO. It then reports the outcome through a nested Reporter block
 * that withContext runs on the main dispatcher.
 */
package app.ui.handlers

import com.wt.led.model.map2Data
import com.wt.led.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toggles the current play template's saved state from collectStateLive: 2 updates it, 1 deletes it,
 * anything else inserts it. The action code and template count go to onResult on the main thread.
 */
class CollectLambda(
    private val viewModel: MainViewModel,
    private val persist: Boolean,
    private val onResult: (action: Int, total: Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Holds the branch result so that onResult sees it after withContext has moved execution to
     * the main dispatcher.
     */
    private inner class Reporter(
        private val action: Int,
        private val total: Int,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            onResult(action, total)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // When no play template is set, nothing is written and onResult is never called.
        val template = viewModel.playTemplate.value ?: return
        viewModel.currentTemplate = template
        // The action stays 0 for the delete branch, and the count stays 0 outside the insert
        // branch, so a delete reports (0, 0).
        var action = 0
        var templateCount = 0
        if (viewModel.collectStateLive.value == 2) {
            action = 2
            val model = map2Data(template)
            model.modifyTime = System.currentTimeMillis()
            viewModel.repository.dao.updateTemplate(model)
            // postValue delivers the new state asynchronously, so collectStateLive.value may still
            // hold the old state right after this line.
            viewModel.collectStateLive.postValue(1)
        } else if (viewModel.collectStateLive.value != 1) {
            action = 1
            // The id is zeroed before mapping and then replaced by the id that insertTemplate
            // returns.
            template.id = 0
            template.id = viewModel.repository.insertTemplate(map2Data(template))
            if (persist) {
                viewModel.selectedTemplate.postValue(template)
            }
            viewModel.collectStateLive.postValue(1)
            templateCount = viewModel.repository.dao.countTemplates()
        } else {
            viewModel.repository.dao.deleteById(template.id)
            // The value -1 marks the template as no longer stored.
            template.id = (-1).toLong()
            if (persist) {
                viewModel.selectedTemplate.postValue(template)
            }
            viewModel.collectStateLive.postValue(0)
        }
        withContext(Dispatchers.Main.immediate, Reporter(action, templateCount))
    }
}
