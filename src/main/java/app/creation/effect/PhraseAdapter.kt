/*
 * Lists phrases using one fixed row layout and passes each row click to onAction with the phrase
 * and its adapter position. selectedPosition only records the last clicked position; nothing here
 * redraws rows when it changes.
 */
package app.creation.effect

import action.ActionType
import adapter.BaseAdapter
import adapter.BindingViewHolder
import adapter.ListItem
import android.view.View
import app.media.ui.MediaItemViewHolder
import com.wt.led.R
import com.wt.led.model.PhraseModel
import ext.clickWithTrigger

class PhraseAdapter(
    val onAction: (PhraseModel, Int, ActionType) -> Unit
) : BaseAdapter<PhraseModel>() {

    override fun getLayoutId(i: Int): Int {
        return R.layout.item_phrase_select
    }

    override fun onCreateViewHolder(i: Int, view: View): BindingViewHolder<ListItem<PhraseModel>> {
        return MediaItemViewHolder(view, 1)
    }

    override fun onBindViewHolder(bindingViewHolder: BindingViewHolder<ListItem<PhraseModel>>, i: Int) {
        super.onBindViewHolder(bindingViewHolder, i)
        if (getItem(i) != null) {
            val item = getItem(i)
            if (item != null) {
                // 点击时记录选中位置并回调
                bindingViewHolder.itemView.clickWithTrigger(0L) { _: View ->
                    selectedPosition = bindingViewHolder.bindingAdapterPosition
                    onAction.invoke(item.data, selectedPosition, ActionType.CLICK)
                }
            }
        }
    }

    var selectedPosition = 0

}
