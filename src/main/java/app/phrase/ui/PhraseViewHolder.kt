/*
 * Holds a phrase row whose data binding is looked up lazily from the already inflated itemView,
 * throwing if none exists; bind pushes the PhraseModel into it and flushes pending bindings at
 * once.
 */
package app.phrase.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import com.melvivex.base.view.SwipeAndDragRecyclerview
import com.wt.led.model.PhraseModel
import app.binding.PhraseItemBinding
import adapter.ListItem

class PhraseViewHolder(itemView: View) : SwipeAndDragRecyclerview.SwipeViewHolder<ListItem<PhraseModel>>(itemView) {
    /**
     * Renames the property getter so it does not clash with getBinding() below.
     */
    @get:JvmName("lazyBinding")
    private val binding by lazy {
        DataBindingUtil.getBinding<PhraseItemBinding>(itemView) ?: throw IllegalArgumentException(
            "cannot find the matched layout.")
    }

    fun getBinding(): PhraseItemBinding {
        return binding
    }

    override fun bind(data: ListItem<PhraseModel>, position: Int, mode: Int) {
        val listItem = data as ListItem<*>
        binding.phrase = listItem.data as PhraseModel
        binding.executePendingBindings()
    }
}
