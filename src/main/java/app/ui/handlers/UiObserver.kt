/*
 * Routes one Observer's changes to one of three targets chosen by kind. With kind 0 the target is
 * a MainActivity that may show an update dialog. With kind 1 it is an EffectFragment whose effect
 * list is built or refreshed from a TemplateModel. Any other kind sets a PlayFragment's progress
 * maximum. Target and value are cast without checks, so kind must match both the target's type and
 * the value type, or a ClassCastException is thrown.
 */
package app.ui.handlers

import androidx.lifecycle.Observer
import app.sheetdialog.CustomAlertDialogFragment
import com.wt.led.R
import com.wt.led.model.TemplateModel
import effect.ui.EffectSectionAdapter

/** Dispatches LiveData/observable callbacks to the target object. */
class UiObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // MainActivity: pair whose second value tells whether to show the update prompt
                val activity = target as com.wt.led.ui.MainActivity
                val pair = value as Pair<*, *>?
                if (pair?.second == true) {
                    val appC = activity.appContext
                    // Writes the first value back with a false flag before the dialog is shown;
                    // pair.first must be a Long or this cast fails.
                    appC.skuLiveData.setValue(Pair(pair.first as Long, false))
                    val app = activity.application as com.wt.led.App
                    val info = app.adParameter.updateCopywriting
                    // Texts come from the app's ad parameters, and the dialog's action goes to
                    // HuaweiPurchaseCallback, which reacts only to DONE1.
                    val d = CustomAlertDialogFragment.create(
                        R.layout.dialog_custom_alert_title_content_two,
                        title = info.title,
                        content = info.content,
                        cancel = info.cancel,
                        confirm = info.confirm,
                        onAction = HuaweiPurchaseCallback(activity)
                    )
                    // Made not cancelable before it is shown on the activity's fragment manager with a
                    // null tag.
                    d.isCancelable = false
                    d.show(activity.supportFragmentManager, null)
                }
            }
            1 -> { // EffectFragment: current TemplateModel
                val fragment = target as app.creation.effect.EffectFragment
                val model = value as TemplateModel?
                if (model != null) {
                    // The adapter is created once, on the first non-null template, with position
                    // falling back to 0 when the argument is absent. Adding the spacing decoration
                    // only here keeps it from stacking up on later emissions.
                    if (fragment.binding.recyclerView.adapter == null) {
                        val position = fragment.arguments?.getInt("position") ?: 0
                        val rv = fragment.binding.recyclerView
                        rv.addItemDecoration(app.creation.effect.ItemSpacingDecoration(rv))
                        fragment.binding.recyclerView.setAdapter(
                            EffectSectionAdapter(
                                app.util.AppConfig.getLifecycleScope(fragment),
                                fragment.requireContext(),
                                position,
                                app.creation.effect.DefaultTemplateProvider(fragment),
                                app.creation.effect.EffectSelectHandler(fragment, position),
                                app.creation.effect.ColorPaletteLauncher(fragment),
                                app.creation.effect.ImagePickLauncher(fragment)
                            )
                        )
                    } else if (!fragment.loaded) {
                        // Each icon works out its selected state from the template as it binds.
                        fragment.binding.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }
            }
            else -> { // PlayFragment: progress maximum
                val pfactivity = target as com.wt.led.ui.play.PlayFragment
                // A null or non-Int value throws here, while a missing dialog or indicator just
                // drops the update.
                val t = value as Int
                val sheet = pfactivity.progressDialog
                if (sheet != null) {
                    val pi = sheet.progressIndicator
                    if (pi != null) pi.max = t
                }
            }
        }
    }
}
