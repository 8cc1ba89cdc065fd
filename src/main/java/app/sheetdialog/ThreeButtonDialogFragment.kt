/*
 * Shows a bottom sheet of up to three text buttons and reports which one was tapped. The caller
 * fills titles, options, colors and onSelected before showing it. onViewCreated styles and shows
 * the buttons from those arrays, and onClick maps the tapped button to the same index in options.
 * The sheet opens through ExpandedSheetShowListener, so it appears whole and cannot be dragged.
 */
package app.sheetdialog

import action.ActionType
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wt.led.R

class ThreeButtonDialogFragment: BottomSheetDialogFragment() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Each array is read by position: index 0 for btn_one, 1 for btn_two and 2 for btn_three.
     * colors holds color resource ids.
     */
    var titles: Array<String?>? = null
    var options: Array<ActionType>? = null
    var colors: Array<Int>? = null
    var onSelected: ((ActionType) -> Unit)? = null

    private val onClick: View.OnClickListener = View.OnClickListener { view: View ->
        view.setOnClickListener(null)
        val opt = when (view.id) {
            R.id.btn_one -> {
                options?.getOrNull(0)
            }

            R.id.btn_two -> {
                options?.getOrNull(1)
            }

            R.id.btn_three -> {
                options?.getOrNull(2)
            }

            else -> null
        }
        // A button past the end of options yields null, so nothing is reported, but the sheet
        // still closes.
        if (opt != null)
            onSelected?.invoke(opt)
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.setOnShowListener(ExpandedSheetShowListener)
        return dialog
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_bottom_three, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // btn_one is always shown and clickable. It takes colors[0] when colors is non-empty and
        // titles[0] when that is non-null; otherwise it keeps the layout's text and color.
        view.findViewById<TextView>(R.id.btn_one)?.let {btn ->
            (colors?.size ?: 0).takeIf {
                it > 0
            }?.let {
                val color = colors?.get(0) ?: return@let
                btn.setTextColor(ContextCompat.getColor(btn.context, color))
            }
            titles?.let { ts ->
                ts[0]?.let {
                    btn.setText(it)
                }
            }
            btn.setOnClickListener(onClick)
        }
        view.findViewById<TextView>(R.id.btn_two)?.let {btn ->
            (colors?.size ?: 0).takeIf {
                it > 1
            }?.let {
                val color = colors?.get(1) ?: return@let
                btn.setTextColor(ContextCompat.getColor(btn.context, color))
            }
            (options?.size ?: 0).takeIf {
                it > 1 && (titles?.size ?: 0) > 1
            }?.let {
                titles?.let { ts ->
                    ts[1]?.let {
                        btn.setText(it)
                    }
                }
                btn.setVisibility(android.view.View.VISIBLE)
                btn.setOnClickListener(onClick)
            } ?: btn.setVisibility(android.view.View.GONE)
            view.findViewById<View>(R.id.v_line1)?.setVisibility(btn.visibility)
        }
        view.findViewById<TextView>(R.id.btn_three)?.let {btn ->
            (colors?.size ?: 0).takeIf {
                it > 2
            }?.let {
                val color = colors?.get(2) ?: return@let
                btn.setTextColor(ContextCompat.getColor(btn.context, color))
            }
            (options?.size ?: 0).takeIf {
                it > 2 && (titles?.size ?: 0) > 2
            }?.let {
                titles?.let { ts ->
                    ts[2]?.let {
                        btn.setText(it)
                    }
                }
                btn.setVisibility(android.view.View.VISIBLE)
                btn.setOnClickListener(onClick)
            } ?: btn.setVisibility(android.view.View.GONE)
            view.findViewById<View>(R.id.v_line2)?.setVisibility(btn.visibility)
        }
        // With no callback there is nothing to report, so the sheet closes right after setup.
        if (onSelected == null) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing onSelected drops the caller's callback after any close.
        onSelected = null
    }
}
