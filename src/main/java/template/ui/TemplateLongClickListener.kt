package template.ui

import android.view.View
import adapter.BindingViewHolder
import adapter.ListItem
import com.wt.led.model.TemplateModel

/**
 * A template row's long press. The row's tap already plays or selects it, so the long press takes
 * no action of its own and leaves the event unconsumed.
 */
class TemplateLongClickListener(
    val holder: BindingViewHolder<ListItem<TemplateModel>>,
    val adapter: TemplateAdapter,
    val item: ListItem<TemplateModel>,
) : View.OnLongClickListener {
    /**
     * Returning false leaves the long press unconsumed, so the release still fires the row's tap.
     */
    override fun onLongClick(v: View): Boolean = false
}
