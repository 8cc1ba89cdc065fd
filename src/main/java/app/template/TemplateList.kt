package app.template

import adapter.ListItem
import androidx.arch.core.util.Function
import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Model

/** Turns the saved template rows into list items for the main list. */
class TemplateList : Function<List<TextTemplate>, List<ListItem<TemplateModel>>> {
    /**
     * Keeps the input order; an empty input gives an empty list.
     */
    override fun apply(input: List<TextTemplate>) = input.map { ListItem(it.map2Model()) }
}
