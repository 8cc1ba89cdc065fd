package app.guide

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ads.AppConfigStore
import app.binding.GuideBindingBase
import app.binding.GuidePlayCollect2Binding
import app.binding.ViewOnlyBinding
import com.wt.led.R
import h7.pb2
import h7.sq0

fun showGuide(
    guideHost: AppConfigStore,
    layout: ConstraintLayout,
    anchor: View,
    type: Int,
    onDismiss: () -> Unit
) {
    // Once the collect template flag is stored as true, the guide never appears again.
    if (guideHost.prefs.getBoolean("sp_collect_template", false)) return
    // If the guide view is already in the layout, it is made visible again instead of inflating a
    // second copy.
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
    // The background is added before the guide view, so the guide sits above it and the background
    // takes every other touch.
    layout.addView(bg.root)
    // the background swallows clicks while the guide is shown
    sq0.f(bg.root, 0L, ViewClickNoop, 1)

    if (type == 0) {
        val binding = GuideBindingBase.inflate(
            LayoutInflater.from(layout.context),
            layout,
            false
        )
        layout.addView(binding.root)
        val constraintSet = ConstraintSet()
        // The set is cloned from the layout after addView, so it includes the new view's id and
        // keeps the existing constraints.
        constraintSet.clone(layout)
        constraintSet.connect(binding.root.id, ConstraintSet.TOP, anchor.id, ConstraintSet.TOP)
        constraintSet.connect(binding.root.id, ConstraintSet.BOTTOM, anchor.id, ConstraintSet.BOTTOM)
        // pb2.m converts dp to px
        constraintSet.connect(binding.root.id, ConstraintSet.START, anchor.id, ConstraintSet.START, -pb2.m(layout.context, 62).toInt())
        constraintSet.connect(binding.root.id, ConstraintSet.END, anchor.id, ConstraintSet.END)
        constraintSet.applyTo(layout)
        sq0.f(binding.root.findViewById<View>(R.id.btn_guide), 0L, {
            // The flag is saved before the views are removed, so the early return above stops the
            // guide from showing again.
            guideHost.setCollectTemplate(true)
            layout.removeView(binding.root)
            layout.removeView(bg.root)
            onDismiss()
        }, 1)
    }
    if (type == 1) {
        val binding = GuidePlayCollect2Binding.inflate(
            LayoutInflater.from(layout.context),
            layout,
            false
        )
        layout.addView(binding.root)
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.connect(binding.root.id, ConstraintSet.TOP, anchor.id, ConstraintSet.TOP)
        // The end edge is shifted 16 dp beyond the anchor's end.
        constraintSet.connect(binding.root.id, ConstraintSet.END, anchor.id, ConstraintSet.END, -pb2.m(layout.context, 16).toInt())
        constraintSet.applyTo(layout)
        sq0.f(binding.root.findViewById<View>(R.id.btn_guide), 0L, {
            guideHost.setCollectTemplate(true)
            layout.removeView(binding.root)
            layout.removeView(bg.root)
            onDismiss()
        }, 1)
    }
}
