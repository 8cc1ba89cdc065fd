/*
 * Holds the picker's state, built from SavedStateHandle arguments and shared with the grid
 * fragment. Album summaries load on the IO dispatcher as LiveData, and the current album's items
 * come from switching on albumIdSource. The selection lives in three structures that must stay in
 * step: selectList holds the picked items in pick order, selectedItems holds a SelectedOrder with
 * order and grid position at the same index, and selectedIndexMap maps item id to that index.
 * addSelected and removeSelected update all three and then call updateState, using setValue, so
 * they must run on the main thread.
 */
package com.rallevex.media

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.media.model.AlbumData
import app.media.model.AlbumItem
import app.media.model.MediaItem
import app.media.model.SelectedOrder
import com.wt.led.R
import event.Event
import adapter.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.LoadAlbums
import app.media.ui.MediaLiveDataMapper

class MediaViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(app) {
    val pairEvent: LiveData<Event<Pair<Int, Long>>>
        get() = _pairEvent
    private val _pairEvent = MutableLiveData<Event<Pair<Int, Long>>>()

    /**
     * postValue lets this be called from any thread; the (type, 0L) pair reaches observers later
     * on the main thread, wrapped in an Event.
     */
    fun emitEvent(eventType: Int) {
        _pairEvent.postValue(Event(eventType to 0L))
    }

    val actionRequest = MutableLiveData<Int>()

    /**
     * Pair of (selected count, selection state), where the state is 0 for none, 1 for some and 2 for all.
     */
    val selectionState = MutableLiveData(0 to 0)

    /**
     * Missing arguments fall back to the defaults after ?:.
     */
    val needGif: Boolean = savedStateHandle["isNeedGif"] ?: false

    val needCamera: Boolean = savedStateHandle["isNeedCamera"] ?: false

    val dcimPath: String? = savedStateHandle["dcimPath"]

    /**
     * Defaults to 1000000 when no argument is given; isSingleSelect treats exactly 1 as
     * single-select mode.
     */
    @JvmField val maxSelectCount = savedStateHandle.getLiveData("maxSelectCount", 1000000)

    /**
     * Read once at construction, so later changes to the saved mediaType reach neither this value
     * nor the album loader.
     */
    val mediaType = savedStateHandle.getLiveData<String>("mediaType", "IMAGE").value!!.mediaType()

    @JvmField
    val selectList = savedStateHandle.getLiveData<List<MediaItem>>("selectList", ArrayList())

    val showSelectedNum: Boolean = savedStateHandle["showSelectedNum"] ?: true
    @JvmField val initialCount = if (showSelectedNum) 0 else selectList.value!!.size

    val isreFreshClear: Boolean = savedStateHandle["isreFreshClear"] ?: true

    /**
     * Turns each album list from upstream into AlbumItem values with the same id, name, count and
     * cover, emitting once per upstream emission and in the same order.
     */
    private class MediaFlow(private val upStream: Flow<List<AlbumData>>): Flow<List<AlbumItem>> {
        override suspend fun collect(collector: FlowCollector<List<AlbumItem>>) {
            upStream.collect {
                collector.emit(
                    it.map { data ->
                        AlbumItem(
                            id = data.id,
                            name = data.name,
                            count = data.count,
                            cover = data.cover
                        )
                    }
                )
            }
        }
    }

    /**
     * The loader gets the media type and application, then is invoked with the flow's collector.
     * asLiveData collects on Dispatchers.IO while the LiveData has active observers.
     */
    val mediaPager: LiveData<List<AlbumItem>> =
        MediaFlow(flow { LoadAlbums(mediaType, false, app)(this) }).asLiveData(Dispatchers.IO)

    val isLoading = MutableLiveData(false)

    val albumIdSource = MutableLiveData(-1L)

    val itemList = MutableLiveData<List<ListItem<MediaItem>>>()
    private val mediaLiveDataMapper = MediaLiveDataMapper(this)
    /**
     * Each new album id makes switchMap drop the previous source and follow the LiveData the
     * mapper returns. distinctUntilChanged then skips a list equal to the last one emitted.
     */
    private val itemsMediator = albumIdSource.switchMap(mediaLiveDataMapper)
    val itemsLiveData = itemsMediator.distinctUntilChanged()

    val albumName = MutableLiveData(app.getString(R.string.sys_album_all_medias))
    @JvmField val albumTitle = albumName as LiveData<String>
    var currentAlbumId = -1L

    var hasLoaded = false

    val selectedItems = ArrayList<SelectedOrder>()

    /**
     * Maps item id to its index in both selectList and selectedItems; for example, picking ids 7
     * then 9 gives 7→0 and 9→1.
     */
    val selectedIndexMap = HashMap<Long, Int>()

    /**
     * The last [SelectedOrder] that was removed from the selection.
     */
    val lastSelectedItem = MutableLiveData<SelectedOrder>()

    /**
     * Distinct updates of [lastSelectedItem].
     */
    val lastSelectedItemLive = lastSelectedItem.distinctUntilChanged()

    /**
     * Starts true when items were passed in already selected.
     */
    val hasSelection = MutableLiveData(selectList.value!!.isNotEmpty())

    val refreshing = MutableLiveData(false)

    /** The grid's other names: the picked items, their orders, the GIF setting as LiveData and the select-all guard. */
    val selectedList get() = selectList
    val selectedIndexes get() = selectedItems
    val isGifMode = MutableLiveData(needGif)
    var isSelectingAll = false
    fun updateSelectState() = updateState()

    /**
     * Adds an item to the selected items list and updates the corresponding [SelectedOrder] list.
     *
     * @param item The [MediaItem] that has been selected.
     * @param index The index of the selected item.
     * @throws IllegalStateException if the size of [selectList] is not equal to the size of [selectedItems].
     */
    fun addSelected(item: MediaItem, index: Int) {
        // Picking an item that is already selected changes nothing, so it cannot appear twice.
        if (selectedIndexMap[item.id] != null) {
            return
        }
        if (selectList.value!!.size != selectedItems.size) {
            throw IllegalStateException("已选数目不匹配")
        }
        // The index is the slot the item is appended to, and its order is size + 1, so the first
        // pick gets order 1. A fresh list is assigned so that observers see a new value.
        selectedIndexMap[item.id] = selectList.value!!.size
        selectList.value = selectList.value!!.toMutableList().apply { add(item) }
        selectedItems.add(SelectedOrder(selectedItems.size + 1, index))
        updateState()
    }

    /**
     * Removes an item from the selected items list and updates the corresponding [SelectedOrder] list.
     *
     * @param item The [MediaItem] that has been deselected.
     */
    fun removeSelected(item: MediaItem) {
        // An id missing from the map means the item is not selected, so nothing changes.
        val removeIndex = selectedIndexMap.remove(item.id) ?: return


        val selectedOrder = selectedItems.removeAt(removeIndex)
        // Orders above the removed one move down by one; for example, orders 1, 2, 3 with order 2
        // removed become 1, 2.
        selectedItems.forEachIndexed { index, it ->
            if (it.order > selectedOrder.order) {
                selectedItems[index] = SelectedOrder(it.order - 1, it.position)
            }
        }
        lastSelectedItem.value = selectedOrder
        selectList.value = selectList.value!!.toMutableList().apply { removeAt(removeIndex) };
        // Indexes after the removed slot move down by one to match the shorter lists.
        selectedIndexMap.forEach {
            if (it.value > removeIndex) {
                selectedIndexMap[it.key] = it.value - 1
            }
        }
        updateState()
    }

    /**
     * Throws if maxSelectCount holds null.
     */
    fun isSingleSelect() = maxSelectCount.value!! == 1

    /**
     * With clear, the list holds only item; otherwise it is the current selection plus item. block
     * is not called when the list is empty, for example clear with a null item.
     */
    fun importMedia(item: MediaItem?, clear: Boolean, block: (ArrayList<MediaItem>) -> Unit) {
        val playlist = if (clear) {
            arrayListOf<MediaItem>().apply {
                if (item != null) {
                    add(item)
                }
            }
        } else {
            selectList.value!!.toMutableList().apply {
                if (item != null) {
                    add(item)
                }
            }
        }

        if (playlist.isEmpty()) return

        // block always runs on the main dispatcher, inside a coroutine tied to viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main.immediate) {
                block(playlist as ArrayList)
            }
        }
    }

    /**
     * Replaces the count and keeps the current selection state.
     */
    fun setCountState(selectCount: Int) {
        selectionState.value = selectCount to (selectionState.value?.second ?: 0)
    }

    /**
     * hasSelection is posted, while selectionState is set directly and keeps its current count.
     * The state is 2 only once itemList is loaded and the selection has exactly as many items (5
     * of 5, say), and 1 for any other non-empty selection.
     */
    fun updateState() {
        hasSelection.postValue(selectList.value!!.isNotEmpty())
        val selectCount = selectionState.value?.first
            ?: 0
        val selectSate = when {
            selectList.value!!.size == 0 -> 0
            itemList.value != null && selectList.value!!.size == itemList.value!!.size -> 2
            else -> 1
        }
        selectionState.value = selectCount to selectSate
    }

}
