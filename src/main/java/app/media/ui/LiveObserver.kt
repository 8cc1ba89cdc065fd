/*
 * Reacts to LiveData values for two screens, chosen by type. With 0 the target is cast to
 * MediaFragment and the value to a nullable Int action code: 201 logs an event and asks for camera
 * and media-write permissions through PermissionRequester, and 202 toggles selection of every item
 * in the fragment's view model. Any other type casts the target to MainFragment and the value to a
 * list of template items, refreshes two template adapters and the empty-state views, and seeds one
 * default template the first time the list is seen empty.
 */
package app.media.ui

import android.view.View
import androidx.core.content.edit
import adapter.ListItem
import androidx.lifecycle.Observer
import app.ui.EventLogger as BaseFragment
import app.main.listeners.TemplateDiffCallback
import app.media.model.SelectedOrder as SelectedIndex
import permission.request
import com.rallevex.media.MediaFragment
import com.wt.led.R
import com.wt.led.model.Scroll
import com.wt.led.model.Shadow
import com.wt.led.model.TemplateModel
import com.wt.led.model.TextFont
import com.wt.led.ui.MainViewModel
import com.wt.led.ui.main.MainFragment
import com.wt.led.ui.main.adapter.TemplateGridAdapter
import com.wt.led.ui.main.adapter.TemplateLinearAdapter
import java.util.ArrayList

/**
 * type decides which cast onChanged makes, so it must match the kind of target passed in; a
 * mismatch fails with ClassCastException on the first change.
 */
class LiveObserver(target: BaseFragment, val type: Int) : Observer<Any?> {
    val target: Any = target

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = target as MediaFragment
                // A null or unknown code matches no branch and does nothing, so a cleared action
                // value is ignored.
                val action = value as Int?
                when (action) {
                    201 -> {
                        fragment.logEvent("拍摄", null)
                        fragment.request(
                            arrayOf(
                                "android.permission.CAMERA",
                                "android.permission.WRITE_MEDIA_IMAGES",
                                "android.permission.WRITE_MEDIA_VIDEO"
                            ),
                            PermissionRequester(fragment)
                        )
                    }

                    202 -> {
                        val model = fragment.getViewModel()
                        val callback = SelectAllToggleLambda(fragment)
                        // Selects every selectable item, or clears the selection when its size matches the item list
                        if (!model.isSelectingAll) {
                            // The flag stays true for the whole pass and is reset at the end even
                            // when nothing changed, so a 202 that arrives while one is being
                            // handled is skipped.
                            model.isSelectingAll = true
                            var selectAll = true
                            // With a null or empty item list nothing changes, and neither the
                            // callback nor updateSelectState runs.
                            if (!model.itemList.value.isNullOrEmpty()) {
                                val selected = model.selectedList.value
                                // Equal sizes count as everything already selected: 10 items with
                                // 10 selected clears all, while 10 items with 7 selected goes to
                                // the else branch and adds the rest.
                                if (selected != null && model.itemList.value!!.size == selected.size) {
                                    // The index list, the id map, the published list and each
                                    // item's flag are all reset together, so they stay consistent
                                    // with one another.
                                    model.selectedIndexes.clear()
                                    model.selectedIndexMap.clear()
                                    model.selectedList.value = ArrayList()
                                    model.itemList.value?.forEachIndexed { _, entry ->
                                        entry.item.isSelected = false
                                    }
                                    selectAll = false
                                } else {
                                    val selectedList = model.selectedList
                                    val newList = selectedList.value!!.toMutableList()
                                    model.itemList.value?.forEachIndexed { index, entry ->
                                        val item = entry.item
                                        if (!item.isSelected && item.isSelectable) {
                                            item.isSelected = true
                                            // The map records the item's position in newList
                                            // before the add, e.g. with 3 already selected the
                                            // next id maps to 3.
                                            model.selectedIndexMap[item.id] = newList.size
                                            newList.add(entry.item)
                                            // The first number is the selection order, continuing
                                            // from the current store size and starting at 1, and
                                            // the second is the item's position in itemList; e.g.
                                            // with 2 stored, the item at index 5 becomes (3, 5).
                                            model.selectedIndexes.add(SelectedIndex(model.selectedIndexes.size + 1, index))
                                        }
                                    }
                                    // Publishing once after the loop gives observers a single
                                    // update rather than one per item.
                                    selectedList.value = newList
                                }
                                // The callback gets false after a clear and true after a
                                // select-all.
                                callback(selectAll)
                                model.updateSelectState()
                            }
                            model.isSelectingAll = false
                        }
                    }
                }
            }

            else -> {
                val fragment = target as MainFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<ListItem<TemplateModel>>
                (fragment.binding.rlvTemplate.adapter as TemplateLinearAdapter).submitList(list, TemplateDiffCallback)
                (fragment.binding.gvTemplate.adapter as TemplateGridAdapter).submitList(list, TemplateDiffCallback)
                // Each new list hides the create-more view and resets the selected count to 0
                // before the empty checks run.
                fragment.binding.ivCreateTemplateMore.visibility = View.GONE
                fragment.mainViewModel.selectedCount.value = 0
                fragment.binding.emptyTip.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                fragment.mainViewModel.isTemplateEmpty.value = list.isEmpty()
                // An empty list while in edit mode leaves edit mode and clears the grid's own
                // selection set.
                if (list.isEmpty() && fragment.mainViewModel.isEditMode.value == true) {
                    fragment.mainViewModel.isEditMode.value = false
                    fragment.mainViewModel.selectedCount.value = 0
                    fragment.binding.gvTemplate.selectedItems.clear()
                }
                if (list.isEmpty()) {
                    val appContext = fragment.appContext
                    // The stored flag is written before the insert, so the default template is
                    // added only the first time an empty list is seen, even if later lists are
                    // empty again.
                    val isInit = appContext.sp.getBoolean("sp_init_default_template", false)
                    if (!isInit) {
                        appContext.sp.edit {
                            putBoolean("sp_init_default_template", true)
                        }
                    }
                    if (!isInit) {
                        val model: MainViewModel = fragment.mainViewModel
                        // The template text is the template404 string without its final character.
                        val text = fragment.getString(R.string.template404).let { it.substring(0, it.length - 1) }
                        model.insertTemplate(
                            TemplateModel(
                                text = text,
                                selected = false,
                                scroll = Scroll.Speed15,
                                textSize = 75,
                                textFont = TextFont.valueOf(fragment.getString(R.string.template_default_font)),
                                textPresetColor = 2,
                                textColor = 0,
                                shadow = Shadow.Size0,
                                backgroundPreset = 1005,
                                background = 2004
                            ),
                            null
                        )
                    }
                }
            }
        }
    }
}
