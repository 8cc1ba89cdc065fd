/*
 * Shows the stored phrases and lets the user import one into the pending template, open it for
 * editing, delete it after confirmation, create new ones and reorder them by dragging. It shares
 * the activity-scoped PhraseViewModel with the edit screen: taps that open the editor first call
 * setEditingPhrase, with the item or with null for a new phrase, and then navigate. Order is kept
 * as links between entries, previousId and nextId, with 0L marking an end. A drag therefore
 * rewrites the links around the moved positions and persists the touched entries through
 * updatePhrases. The ItemTouchHelper and SwipeTouchListener both work on
 * phraseViewModel.phraseList.
 */
package com.wt.led.ui.phrase

import action.ActionType
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.EventLogger
import com.melvivex.base.view.SwipeAndDragRecyclerview
import com.wt.led.R
import com.wt.led.model.map2Data
import com.wt.led.ui.MainViewModel
import data.PhraseEntity
import app.binding.MainBinding
import decoration.PhraseItemDecoration
import app.sheetdialog.CustomAlertDialogFragment
import ext.clickWithTrigger as onClick
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import history.ListObserver as PhraseListObserver
import app.phrase.ui.PhraseAdapter
import widget.SwipeDecoration
import widget.SwipeTouchListener

/**
 * 预置文本页面（Phrase Fragment）
 *
 * 该 Fragment 负责展示预置文本列表，
 * 支持导入、编辑、删除、添加及拖拽排序等操作。
 */
class PhraseFragment : EventLogger() {
    override fun getLayoutId(): Int = R.layout.fragment_phrase
    
    companion object {
        const val initialIndex = 0
        /**
         * Guards every navigation from this screen: if the controller has already moved to another
         * destination, for example after a quick second tap, the action is skipped instead of
         * being resolved from the wrong destination.
         */
        private fun PhraseFragment.isPhraseFragmentCurrent(): Boolean =
            findNavController().currentDestination?.id == R.id.phraseFragment
    }
    
    override fun getPageName(): String = "PhrasesPageTap"
    
    val mainViewModel by activityViewModels<MainViewModel>()
    val phraseViewModel by activityViewModels<PhraseViewModel>()
    lateinit var binding: MainBinding
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = dataBinding as MainBinding
        binding.executePendingBindings()
        binding.viewModel = mainViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        
        // 配置列表公共View以及适配器
        binding.recyclerView.addItemDecoration(PhraseItemDecoration(binding.recyclerView))
        binding.recyclerView.apply {
            val adapter = PhraseAdapter(
                onAction = { item, _, actionType ->
                    when (actionType) {
                        ActionType.ADAPTER_ITEM_QUICK_TAP -> {
                            // Import works only when MainViewModel has a pending template;
                            // otherwise the tap does nothing. The pending template object gets the
                            // item's text and is posted to selectedTemplate, and then this screen
                            // closes.
                            val model = mainViewModel.pendingTemplate.value
                            model?.let { templateData ->
                                logEvent("导入")
                                val model = mainViewModel.selectedTemplate
                                templateData.text = item.text
                                model.postValue(templateData)
                                findNavController().popBackStack()
                            }
                        }
                        
                        ActionType.ADAPTER_ITEM_DETAIL_TAP -> {
                            if (isPhraseFragmentCurrent()) {
                                logEvent("编辑")
                                phraseViewModel.setEditingPhrase(item)
                                findNavController().navigate(
                                    R.id.action_phraseFragment_to_phraseEditFragment,
                                    bundleOf("isEdit" to true)
                                )
                            }
                        }
                        
                        ActionType.ADAPTER_ITEM_DELETE_TAP -> {
                            // Delete taps are ignored while deletePhrase has the view model marked
                            // busy.
                            if (!phraseViewModel.busy) {
                                logEvent("删除")
                                CustomAlertDialogFragment.factory.create(
                                    R.layout.dialog_custom_alert_title_two,
                                    R.string.preset_text_delete_tip,
                                    cancelStrRes = R.string.cancel,
                                    okStrRes = R.string.delete,
                                    callback = PhraseDeletePopupCallback(
                                        phraseFragment = this@PhraseFragment,
                                        model = item
                                    )
                                ).show(parentFragmentManager, null)
                            }
                        }
                        
                        else -> Unit
                    }
                },
            )
            
            // 配置左右侧划事件监听
            swipeListener = object : SwipeAndDragRecyclerview.SwipeListener {
                override fun onItemMoved(origin: Int, target: Int) {
                    val phraseList = phraseViewModel.phraseList.value
                    // Reordering needs at least two entries, and the move must span two distinct,
                    // in-range positions.
                    if (phraseList == null || phraseList.size < 2) {
                        return
                    }
                    // Only start and end matter, so a move down and the matching move up relink
                    // the same neighbours; for example, origin 3 and target 1 give start 1 and end
                    // 3.
                    val start = min(origin, target)
                    val end = max(origin, target)
                    if (start == end || start < 0 || end >= phraseList.size) {
                        return
                    }
                    // Collects each entity whose links change; addIfAbsent skips an entity equal
                    // to one already collected. Items are changed in place through apply before
                    // each one is converted by map2Data.
                    val models = ArrayList<PhraseEntity>()
                    // At index 0, the first entry gets previousId 0L and points to the entry after
                    // it. Otherwise, the entry before start is pointed at start, and start is
                    // linked to both of its neighbours.
                    if (start == initialIndex) {
                        val first = phraseList[start].item.apply {
                            val second = phraseList[start + 1]
                            previousId = 0L;
                            nextId = second.item.id
                        }
                        phraseViewModel.addIfAbsent(models, first.map2Data())
                    } else {
                        val prePrePrepared = phraseList[start - 1]
                            .item.apply {
                                val prepared = phraseList[start]
                                nextId = prepared.item.id
                            }
                        phraseViewModel.addIfAbsent(models, prePrePrepared.map2Data())
                        
                        val prepared = phraseList[start].item.apply {
                            val prePrePrepared = phraseList[start - 1]
                            val postPrepared = phraseList[start + 1]
                            previousId = prePrePrepared.item.id
                            nextId = postPrepared.item.id
                        }
                        phraseViewModel.addIfAbsent(models, prepared.map2Data())
                    }
                    
                    // start + 1 always exists here because start < end <= size - 1.
                    val postPrepared = phraseList[start + 1]
                        .item.apply {
                            previousId = phraseList[start].item.id
                        }
                    phraseViewModel.addIfAbsent(models, postPrepared.map2Data())
                    
                    // At the last index, the end entry gets nextId 0L. Otherwise, the entry after
                    // end is pointed back at end, and end is linked to both of its neighbours.
                    // Entries strictly between start + 1 and end - 1 are not relinked.
                    if (end == phraseList.size - 1) {
                        val tailRepository = phraseList[end].item.apply {
                            val prepared = phraseList[end - 1]
                            previousId = prepared.item.id
                            nextId = 0L
                        }
                        phraseViewModel.addIfAbsent(models, tailRepository.map2Data())
                    } else {
                        val postPostPrepared = phraseList[end + 1]
                            .item.apply {
                                previousId = phraseList[end].item.id
                            }
                        
                        phraseViewModel.addIfAbsent(models, postPostPrepared.map2Data())
                        
                        val prepared = phraseList[end].item.apply {
                            val prePrepared = phraseList[end - 1]
                            val postPrepared = phraseList[end + 1]
                            previousId = prePrepared.item.id
                            nextId = postPrepared.item.id
                        }
                        phraseViewModel.addIfAbsent(models, prepared.map2Data())
                        
                    }
                    // Example with [A, B, C, D], start 1 and end 3: A.next = B, B.prev = A, B.next
                    // = C, C.prev = B, D.prev = C, D.next = 0L, C.next = D. The collected entities
                    // are then written on the IO dispatcher.
                    val prepared = phraseList[end - 1].item.apply {
                        nextId = phraseList[end].item.id
                    }
                    phraseViewModel.addIfAbsent(models, prepared.map2Data())
                    phraseViewModel.updatePhrases(models)
                }
                
                // Swipe, drag and delete-zone state changes need no handling on this screen.
                override fun onStateChanged(state: Int) {
                }

                override fun onDragStateChanged(isDrag: Boolean) {
                }

                override fun onDeleteZoneChanged(isEnter: Boolean) {
                }
            }
            // The holder is filled with the attached ItemTouchHelper, so SwipeTouchListener is
            // handed the same helper instance the RecyclerView uses.
            val helper = Ref.ObjectRef<ItemTouchHelper>()
            val touchHelper = ItemTouchHelper(
                this.ItemTouchCallback(phraseViewModel.phraseList, 1, null)
            )
            touchHelper.attachToRecyclerView(this)
            helper.element = touchHelper
            addOnScrollListener(SwipeDecoration(this))
            addOnItemTouchListener(
                SwipeTouchListener(
                    this,
                    1,
                    phraseViewModel.phraseList,
                    helper
                )
            )
            // The adapter is set last, after the decoration, swipe listener and touch handling are
            // in place.
            this.adapter = adapter
        }
        
        // 退出按钮
        binding.toolbarLayout.imageView.onClick {
            logEvent("关闭")
            // The toolbar close button leaves without any confirmation.
            findNavController().popBackStack()
        }

        // 添加预置文本
        binding.button.onClick {
            if (isPhraseFragmentCurrent()) {
                logEvent("马上添加")
                // setEditingPhrase(null) resets the shared editor state to a new phrase with id
                // -1L and empty text before the editor opens.
                phraseViewModel.setEditingPhrase(null) // 新建状态
                findNavController().navigate(R.id.action_phraseFragment_to_phraseEditFragment, null)
            }
        }
        
        binding.fab.onClick {
            if (isPhraseFragmentCurrent()) {
                // Same flow as the add button, logged under a different event name.
                logEvent("创建")
                phraseViewModel.setEditingPhrase(null) // 新建状态
                findNavController().navigate(R.id.action_phraseFragment_to_phraseEditFragment, null)
            }
        }
        
        // 监听列表数据变化
        phraseViewModel.phraseList.observe(viewLifecycleOwner, PhraseListObserver(this, 1))
    }
}
