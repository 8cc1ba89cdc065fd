/*
 * Shows a guide overlay on a ConstraintLayout, placed against an anchor view. showGuide may stop
 * early, or may re-show a guide that is already there. Otherwise it adds a background that takes
 * clicks, then a guide layout chosen by type and constrained to the anchor. The guide's button
 * removes both views and calls onDismiss.
 */
package app.guide

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ads.AppConfigStore
import app.binding.GuideBindingBase
import app.binding.GuideBaseBinding
import app.binding.ViewOnlyBinding
import com.wt.led.R
import app.util.DimenUtils
import ext.clickWithTrigger

fun showGuide(
    guideHost: AppConfigStore,
    layout: ConstraintLayout,
    anchor: View,
    type: Int,
    onDismiss: () -> Unit
) {
    // Nothing is shown once this stored flag is true. When no value is stored, the default is
    // false and the guide proceeds.
    if (guideHost.prefs.getBoolean("sp_collect_template", false)) return
    // If the layout already has a view with this id, it is made visible and nothing new is
    // inflated.
    val existing = layout.findViewById<View>(R.id.layout_guide_play_collect)
    if (existing != null) {
        existing.visibility = View.VISIBLE
        return
    }
    val bg = ViewOnlyBinding.inflate(
        LayoutInflater.from(layout.context),
        layout,
        false
    )
    layout.addView(bg.root)
    // the background swallows clicks while the guide is shown
    bg.root.clickWithTrigger(block = ViewClickNoop)

    // Type 0 ties all four sides to the anchor and shifts its start edge by −62 dp. Type 1 ties
    // only top and end, with end shifted by −16 dp. Any other type adds only the background.
    if (type == 0) {
        val binding = GuideBindingBase.inflate(
            LayoutInflater.from(layout.context),
            layout,
            false
        )
        layout.addView(binding.root)
        val constraintSet = ConstraintSet()
        // Cloning after addView includes the new child, so these connections can target it.
        constraintSet.clone(layout)
        constraintSet.connect(binding.root.id, ConstraintSet.TOP, anchor.id, ConstraintSet.TOP)
        constraintSet.connect(binding.root.id, ConstraintSet.BOTTOM, anchor.id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.root.id, ConstraintSet.START, anchor.id, ConstraintSet.START, -DimenUtils.dpToPx(layout.context, 62).toInt())
        constraintSet.connect(binding.root.id, ConstraintSet.END, anchor.id, ConstraintSet.END)
        constraintSet.applyTo(layout)
        binding.root.findViewById<View>(R.id.btn_guide).clickWithTrigger {
            guideHost.setCollectTemplate(true)
            layout.removeView(binding.root)
            layout.removeView(bg.root)
            onDismiss()
        }
    }
    if (type == 1) {
        val binding = GuideBaseBinding.inflate(
            LayoutInflater.from(layout.context),
            layout,
            false
        )
        layout.addView(binding.root)
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.connect(binding.root.id, ConstraintSet.TOP, anchor.id, ConstraintSet.TOP)
        constraintSet.connect(binding.root.id, ConstraintSet.END, anchor.id, ConstraintSet.END, -DimenUtils.dpToPx(layout.context, 16).toInt())
        constraintSet.applyTo(layout)
        binding.root.findViewById<View>(R.id.btn_guide).clickWithTrigger {
            guideHost.setCollectTemplate(true)
            layout.removeView(binding.root)
            layout.removeView(bg.root)
            onDismiss()
        }
    }
}
