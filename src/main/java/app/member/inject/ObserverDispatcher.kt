/*
 * Routes one LiveData observer to two screens by an integer kind. Kind 0 closes the promotion
 * dialog once the purchase flow opens. Any other kind pushes a template list into the template
 * screen's adapter.
 */
package app.member.inject

import adapter.ListItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.billing.SheetState as PurchaseFlowState
import com.wt.led.model.TemplateModel
import com.wt.led.ui.template.TemplateAdapter
import com.wt.led.ui.template.TemplateCommitCallback
import com.wt.led.ui.template.TemplateFragment

/**
 * Shared observer: kind 0 serves PromotionDialogFragment, any other kind
 * serves TemplateFragment.
 */
class ObserverDispatcher(
    fragment: Fragment,
    private val kind: Int
) : Observer<Any?> {

    /**
     * Kept untyped and cast on each change, so kind must match the fragment given: 0 needs a
     * PromotionDialogFragment and anything else a TemplateFragment, or the cast throws.
     */
    private val target: Any = fragment

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // PromotionDialog
                val fw = target as PromotionDialogFragment
                val state = value as PurchaseFlowState
                // Every purchase flow state other than OPENED is ignored and leaves the dialog
                // showing.
                if (state == PurchaseFlowState.OPENED) {
                    fw.dismiss()
                }
            }
            else -> {
                // TemplateFragment
                val fw = target as TemplateFragment
                @Suppress("UNCHECKED_CAST")
                val templates = value as List<ListItem<TemplateModel>>
                val adapter = fw.binding.recycler.adapter as TemplateAdapter
                adapter.submitList(templates, TemplateCommitCallback)
                // Progress is hidden on every delivery, and only a list with no items shows the
                // empty tip.
                fw.binding.progressBar.visibility = View.GONE
                fw.binding.emptyTip.visibility =
                    if (templates.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
