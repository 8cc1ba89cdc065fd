/*
 * Exposes stored history to the UI as a mapped list of items and moves history writes and
 * template-link cleanup to a background dispatcher. Reads flow from the DAO's LiveData through
 * HistoryItemMapper, while writes go through helper coroutines launched in viewModelScope, so
 * pending work is cancelled when the ViewModel is cleared.
 */
package com.wt.led.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.ui.ResourceProvider
import com.wt.led.model.HistoryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.HistoryRepository
import app.history.History
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapter.ListItem
import app.ui.handlers.insertHistoryCoroutine
import app.ui.handlers.updateHistoryCoroutine
import mapper.HistoryItemMapper
import data.TemplateRepository

@HiltViewModel
class HistoryViewModel @Inject constructor(
    application: Application,
    val repository: HistoryRepository,
    val templateRepository: TemplateRepository,
    savedStateHandle: SavedStateHandle
) : ResourceProvider(application) {

    var isLoading = false
    var hasPendingClear = false

    /**
     * Each DAO emission is mapped to list items, and distinctUntilChanged then drops any mapped
     * list equal to the previous one, so observers are not notified again for unchanged data.
     */
    val historyList: LiveData<List<ListItem<HistoryModel>>> =
        Transformations.distinctUntilChanged(Transformations.map(repository.dao.getAllLiveData(), HistoryItemMapper()))

    fun updateHistory(history: History) {
        // An id above zero marks a row that already exists, so it is updated; zero or a negative
        // id, such as a new unsaved History with id 0, takes the insert path.
        if (history.id > 0L) {
            viewModelScope.launch(Dispatchers.Default) {
                updateHistoryCoroutine(this@HistoryViewModel, history)
            }
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                insertHistoryCoroutine(history, this@HistoryViewModel)
            }
        }
    }

    /**
     * 清掉templateId里不是该md5的关联图纸，在后台静默执行
     */
    fun clearTemplateIdByNotMd5(templateId: Long, md5: String, onClear: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.Default) {
            repository.clearTemplateIdByNotMd5(templateId, md5)
            // onClear runs only after the repository call returns, on the main thread so it may
            // touch views; if the scope is cancelled first, it never runs.
            withContext(Dispatchers.Main.immediate) {
                onClear?.invoke()
            }
        }
    }

}
