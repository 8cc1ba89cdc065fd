/*
 * Holds the phrase list and the editor state shared by the list and edit screens. The list is fed
 * from the DAO's observed rows through PhraseListSource. setEditingPhrase prepares editingPhrase,
 * originalText and inputText before the editor opens, and savePhrase later reads them on the IO
 * dispatcher. Phrases form a chain through previousId and nextId, with 0L at the ends, so saving a
 * new phrase also relinks the current tail, and updatePhrases persists relinked entries after a
 * drag.
 */
package com.wt.led.ui.phrase

import adapter.ListItem
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.ui.ResourceProvider
import com.wt.led.model.PhraseModel
import com.wt.led.model.map2Data
import data.PhraseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import phraseui.PhraseListSource
import app.phrase.ui.deletePhraseCoroutine
import repository.PhraseRepository

/**
 * 关于预置文本页面的ViewModel
 *
 * 该ViewModel负责处理预置文本相关的数据逻辑，包括从仓库获取预置文本列表、
 * 保存编辑中的预置文本以及更新拖拽排序后的预置文本。
 * 
 * @param application Android应用实例
 * @param repository 预置文本数据仓库，提供数据访问方法
 * @param savedStateHandle SavedStateHandle
 */
class PhraseViewModel(
    application: Application,
    val repository: PhraseRepository,
    savedStateHandle: SavedStateHandle,
) : ResourceProvider(application) {
    
    /**
     * 预置文本列表的LiveData，用于向UI提供预置文本数据
     */
    val phraseList = MediatorLiveData<MutableList<ListItem<PhraseModel>>>()
    /**
     * 忙碌状态标记，忙碌时不响应删除操作
     */
    var busy = false
    /**
     * 以去重后的仓库数据作为预置文本列表的数据源
     */
    init {
        // distinctUntilChanged drops emissions equal to the previous one, so PhraseListSource runs
        // only when the stored rows change.
        phraseList.addSource(
            repository.dao.observeAll().distinctUntilChanged(),
            PhraseListSource(phraseList, this)
        )
    }

    /**
     * 当前正在编辑的预置文本数据
     * 默认为一个空状态
     */
    @JvmField var editingPhrase = PhraseModel(id = -1L)
    /**
     * 当前编辑的文本
     */
    @JvmField val inputText = MutableLiveData("")
    /**
     * 原始预置文本内容，用于检测是否有未保存的更改
     */
    var originalText = ""
    /**
     * 是否保存进行标志
     */
    @JvmField val saving = MutableLiveData(false)
    /**
     * 是否有未保存的编辑更改的标志
     */
    @JvmField val hasUnsavedChanges = MutableLiveData(false)

    /**
     * 设置当前正在编辑的预置文本
     * @param phrase 要编辑的预置文本数据，如果为null则表示新建
     */
    fun setEditingPhrase(phrase: PhraseModel?) {
        // An id of -1L marks a new phrase; savePhrase uses it to choose between insert and update.
        if (phrase == null) {
            // 新建状态
            editingPhrase = PhraseModel(id = -1L)
            originalText = ""
            // postValue updates inputText later on the main thread, so the new value is not
            // visible right after this call.
            inputText.postValue("")
        } else {
            // 编辑状态
            editingPhrase = phrase
            originalText = phrase.text
            inputText.postValue(phrase.text)
        }
        hasUnsavedChanges.postValue(false)
    }

    /**
     * 保存当前编辑的预置文本，保存进行中时忽略
     * @param onResult 保存结果回调
     */
    fun savePhrase(onResult: (Boolean) -> Unit) {
        // saving.value is read and set on the calling thread, which must be the main thread for
        // setValue; a second tap during a running save is dropped.
        if (saving.value == true) {
            return
        }
        saving.value = true

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val text = inputText.value?.trim()
                // Blank input saves nothing and never calls onResult; the finally block still
                // clears saving.
                if (text.isNullOrEmpty()) {
                    return@launch
                }
                val pairs = repository.dao.getAll().first()
                val list = pairs.map(PhraseEntity::map2Data)
                when {
                    editingPhrase.id == -1L -> {
                        // 新建预置文本
                        val newPhrase = PhraseModel(
                            text = text,
                            previousId = pairs.getInitialPrevious(),
                            nextId = pairs.getInitialNext()
                        )
                        newPhrase.id = repository.dao.insert(newPhrase.map2Data())
                        val models = ArrayList<PhraseEntity>().apply {
                            // The tail is the last row whose nextId is 0L; it is pointed at the
                            // new id and saved along with it. With no rows, only the new phrase is
                            // passed to repository.add.
                            list.lastOrNull { it.nextId == 0L }?.let {// 判空，没有数据就是空的
                                it.nextId = newPhrase.id
                                add(it.map2Data())
                            }
                            add(newPhrase.map2Data())
                        }
                        repository.add(models)
                    }
                    
                    else -> {
                        // 更新预置文本
                        val updatedPhrase = editingPhrase.copy(text = text)
                        // copy keeps the id and links, so only the text changes.
                        val models = ArrayList<PhraseEntity>().apply {
                            add(updatedPhrase.map2Data())
                        }
                        repository.update(models)
                    }
                }

                // The trimmed text is compared, so original "Hi" and input " Hi " count as
                // unchanged: onResult gets false, and hasUnsavedChanges keeps its current value.
                val hasChanged = text != originalText
                if (hasChanged) {
                    hasUnsavedChanges.postValue(false)
                    originalText = text
                }
                // The callback runs on the main thread because it touches views.
                withContext(Dispatchers.Main) {
                    onResult(hasChanged)
                }
            } finally {
                saving.postValue(false)
            }
        }
    }

    /** Deletes the selected phrases (see deletePhraseCoroutine); busy until it is done. */
    fun deletePhrase(onDone: () -> Unit) {
        busy = true
        // busy is set before the coroutine starts, so delete taps are ignored from this point on.
        viewModelScope.launch(Dispatchers.IO) { deletePhraseCoroutine(this@PhraseViewModel, onDone) }
    }

    /**
     * 拖拽排序
     * @param models 发生位置变换的列表数据
     */
    fun updatePhrases(models: ArrayList<PhraseEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.update(models = models)
        }
    }
    
    /**
     * 判重方法
     * @param models 列表数据
     * @param item 要添加到列表中的数据
     */
    fun addIfAbsent(models: ArrayList<PhraseEntity>, item: PhraseEntity) {
        // contains relies on PhraseEntity equality and scans the whole list.
        if (!models.contains(item)) {
            models.add(item)
        }
    }
}
