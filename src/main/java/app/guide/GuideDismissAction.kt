/*
 * A click handler that dismisses a guide. It stores a true flag in preferences, removes the guide
 * view and its background from the layout, then calls onDismiss.
 */
package app.guide

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import app.ads.AppConfigStore
import app.binding.GotoTemplateBaseBinding
import app.binding.ViewOnlyBinding

class GuideDismissAction (
    val guideHost: AppConfigStore,
    val layout: ConstraintLayout,
    val collectBinding: GotoTemplateBaseBinding,
    val bgBinding: ViewOnlyBinding,
    val onDismiss: () -> Unit
) : (View) -> Unit {

    override fun invoke(p1: View) {
        guideHost.prefs.edit {
            putBoolean("sp_goto_template", true)
        }
        layout.removeView(collectBinding.root)
        layout.removeView(bgBinding.root)
        onDismiss()
    }
}
