package app.media.ui

import adapter.BindingViewHolder
import adapter.ListItem
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.PhraseLabelBinding
import com.wt.led.model.PhraseModel

/** Row of the creation editor's phrase panel (item_phrase_select): shows the phrase's text. */
class MediaItemViewHolder(view: View, val type: Int) : BindingViewHolder<ListItem<PhraseModel>>(view) {
    /**
     * A view without a PhraseLabelBinding is left unbound.
     */
    override fun bind(item: ListItem<PhraseModel>, pos: Int, extra: Int) {
        // Binds now, before the row is drawn, so a recycled row never shows the previous phrase.
        DataBindingUtil.getBinding<PhraseLabelBinding>(itemView)?.apply { setPhrase(item.data); executePendingBindings() }
    }
}
