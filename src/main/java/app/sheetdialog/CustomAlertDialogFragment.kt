/*
 * Builds a configurable alert dialog and reports the user's choice as an ActionType. A Factory
 * create call copies the texts, layout, gravity and theme into fields. onCreate applies the theme,
 * onStart places and widens the window, and onViewCreated fills whichever views the layout has and
 * wires the buttons. A button sets resultSent, sends its result and dismisses; onDismiss sends
 * DISMISS only when resultSent is still false, then drops the callback.
 */
package app.sheetdialog

import action.ActionType
import analytics.meta.AnalyticsHelper
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.wt.led.R
import extensions.setOnSafeClickListener
import widget.AdaptiveTextView

open class CustomAlertDialogFragment : DialogFragment() {

    companion object Factory {
        /**
         * Each text has a string form and a resource form; block receives DONE1 from btn_done,
         * DONE2 from btn_done2 and DONE3 from btn_cancel, and DISMISS for other closes.
         */
        fun create(
            layoutRes: Int = R.layout.dialog_custom_alert,
            titleRes: Int = 0,
            tipRes: Int = 0,
            titleStr: String = "",
            tipStr: String = "",
            cancelRes: Int = 0,
            cancelStr: String = "",
            doneRes: Int = 0,
            doneStr: String = "",
            done2Res: Int = 0,
            done2Str: String = "",
            gravity: Int = Gravity.CENTER,
            @StyleRes themeRes: Int = R.style.transparentDialogTheme,
            block: (ActionType) -> Unit,
        ): CustomAlertDialogFragment {
            return CustomAlertDialogFragment().apply {
                this.layoutRes = layoutRes
                this.gravity = gravity
                this.themeRes = themeRes
                this.onResult = block
                this.titleRes = titleRes
                this.titleStr = titleStr
                this.tipRes = tipRes
                this.tipStr = tipStr
                this.cancelRes = cancelRes
                this.cancelStr = cancelStr
                this.doneRes = doneRes
                this.doneStr = doneStr
                this.done2Res = done2Res
                this.done2Str = done2Str
            }
        }

        val factory get() = this

        /**
         * The other call forms. Each text may be a string or a string resource: title*, content
         * desc or bottomTip (the tip), cancel or negative* (DONE3), confirm, ok or positive* (DONE1); the
         * callback goes by any of the last six names or actionTypeCallback.
         */
        fun create(
            layoutId: Int? = null, title: Any? = null, content: Any? = null, cancel: Any? = null, confirm: Any? = null,
            layoutRes: Int? = null, layout: Int? = null, rId: Int? = null, customLayoutResId: Int? = null,
            titleRes: Int? = null, titleRid: Int? = null, desc: Any? = null,
            cancelText: Any? = null, cancelTextId: Int? = null, negativeText: Any? = null, negativeTextRes: Int? = null,
            cancelStrRes: Int? = null, fCancel: Int? = null, negativeButtonText: Int? = null, negativeButtonTextsId: Int? = null,
            confirmText: Any? = null, confirmTextId: Int? = null, positiveText: Any? = null, positiveTextRes: Int? = null,
            okStrRes: Int? = null, fOk: Int? = null, positiveButtonText: Int? = null, positiveButtonTextId: Int? = null,
            callback: ((ActionType) -> Unit)? = null, onResult: ((ActionType) -> Unit)? = null,
            onAction: ((ActionType) -> Unit)? = null, listener: ((ActionType) -> Unit)? = null,
            customDismissCallback: ((ActionType) -> Unit)? = null, block: ((ActionType) -> Unit)? = null,
            bottomTip: Any? = null, actionTypeCallback: ((ActionType) -> Unit)? = null,
        ): CustomAlertDialogFragment {
            // first returns the earliest non-null argument, which sets each group's precedence in
            // parameter order: title over titleRes over titleRid, content over desc over
            // bottomTip, and so on.
            fun first(vararg values: Any?) = values.firstOrNull { it != null }
            val tip = first(content, desc, bottomTip)
            val titleText = first(title, titleRes, titleRid)
            val no = first(cancel, cancelText, cancelTextId, negativeText, negativeTextRes, cancelStrRes, fCancel,
                negativeButtonText, negativeButtonTextsId)
            val ok = first(confirm, confirmText, confirmTextId, positiveText, positiveTextRes, okStrRes, fOk,
                positiveButtonText, positiveButtonTextId)
            // Each picked value goes by type: an Int becomes the resource and a String the text,
            // while any other type leaves both empty. For example, title = "Hello" gives titleStr
            // "Hello" and titleRes 0. With no callback, block is an empty lambda, so the dialog is
            // not closed at once. Passing titleStr makes this call resolve to the first create.
            return create(
                layoutRes = (first(layoutId, layoutRes, layout, rId, customLayoutResId) as Int?) ?: R.layout.dialog_custom_alert,
                titleRes = titleText as? Int ?: 0, titleStr = titleText as? String ?: "",
                tipRes = tip as? Int ?: 0, tipStr = tip as? String ?: "",
                cancelRes = no as? Int ?: 0, cancelStr = no as? String ?: "",
                doneRes = ok as? Int ?: 0, doneStr = ok as? String ?: "",
                block = callback ?: onResult ?: onAction ?: listener ?: customDismissCallback ?: block ?: actionTypeCallback ?: {},
            )
        }

        /**
         * Only the first create takes tipRes, cancelRes and doneRes, so this call resolves to it,
         * with layoutId used as layoutRes.
         */
        fun newInstance(
            layoutId: Int, contentRes: Int = 0, negativeRes: Int = 0, positiveRes: Int = 0,
            callback: (ActionType) -> Unit,
        ) = create(layoutId, tipRes = contentRes, cancelRes = negativeRes, doneRes = positiveRes, block = callback)
    }

    /**
     * These are read once, by onCreate, onStart and onViewCreated, so they must be set before the
     * dialog is shown.
     */
    var layoutRes: Int = R.layout.dialog_custom_alert
    var gravity: Int = Gravity.CENTER
    var themeRes: Int = R.style.transparentDialogTheme
    var onResult: ((ActionType) -> Unit)? = null
    var titleRes: Int = 0
    var titleStr = ""
    var tipRes: Int = 0
    var tipStr = ""
    var cancelRes: Int = 0
    var cancelStr = ""
    var doneRes: Int = 0
    var doneStr = ""
    var done2Res: Int = 0
    var done2Str = ""
    /**
     * True once a button has sent its result, or when there is no callback; onDismiss then sends
     * no DISMISS.
     */
    var resultSent = false

    /** Whether a touch outside the sheet closes it. */
    fun setSwipeEnabled(enabled: Boolean) {
        dialog?.setCanceledOnTouchOutside(enabled)
    }

    /**
     * Logs btn under a fixed label, in the argument order that BaseBindingFragment.logEvent uses
     * for screen and name.
     */
    fun logPopupTap(btn: String, screen: String? = null) {
        AnalyticsHelper.logEvent(requireContext(), "BarrageCreationPageBarrageUpdatePopupTap", btn)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setStyle takes effect only before the dialog is built, so themeRes must be set before
        // the dialog is shown.
        setStyle(STYLE_NORMAL, themeRes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Writing the attributes back applies gravity and full width to the window; for example,
        // Gravity.BOTTOM pins a full-width panel to the bottom of the screen.
        dialog?.window?.attributes?.apply {
            this.gravity = this@CustomAlertDialogFragment.gravity
            this.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }
    }

    /**
     * A tap on the full_bg backdrop closes the dialog without setting resultSent, so onDismiss
     * reports DISMISS.
     */
    private val onFullBgClick: View.OnClickListener = View.OnClickListener {
        dismissAllowingStateLoss()
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        // With no callback, the dialog closes at once, marked as sent so that onDismiss has
        // nothing to report.
        if (onResult == null) {
            resultSent = true
            dismiss()
        }
        view.findViewById<View>(R.id.full_bg)?.setOnClickListener(onFullBgClick)
        view.findViewById<TextView>(R.id.btn_cancel)?.let {
            // A non-empty string wins over the resource, and a resource of 0 keeps the layout's
            // text. The same rule fills the other buttons, the title and the tip.
            if (cancelStr == "") {
                cancelRes.takeIf { it != 0 }?.let {
                    it1 -> it.setText(it1)
                }
            } else {
                it.setText(cancelStr)
            }
            it.setOnSafeClickListener {
                // resultSent is set before dismissing because onDismiss checks it; without it,
                // this tap would be followed by a DISMISS.
                resultSent = true
                onResult?.invoke(ActionType.DONE3)
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<TextView>(R.id.btn_done)?.let {
            if (doneStr == "") {
                doneRes.takeIf { it != 0 }?.let {
                    it1 -> it.setText(it1)
                }
            } else {
                it.setText(doneStr)
            }
            it.setOnSafeClickListener {
                resultSent = true
                onResult?.invoke(ActionType.DONE1)
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<TextView>(R.id.btn_done2)?.let {
            if (done2Str == "") {
                if (done2Res != 0) {
                    it.setText(done2Res)
                }
            } else {
                it.setText(done2Str)
            }
            it.setOnSafeClickListener {
                resultSent = true
                onResult?.invoke(ActionType.DONE2)
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<TextView>(R.id.tv_title)?.let {
            if (titleStr == "") {
                titleRes.takeIf { it != 0 }?.let {
                    it1 -> it.setText(it1)
                }
            } else {
                it.setText(titleStr)
            }
            // setAdaptiveText waits for the next layout pass, and the listener removes itself, so
            // it runs once on the laid-out title with the text set above.
            if (it is AdaptiveTextView) {
                val listener = TitleLayoutListener(it)
                it.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }

        view.findViewById<TextView>(R.id.tv_tip)?.let {
            if (tipStr == "") {
                tipRes.takeIf { it != 0 }?.let {
                    it1 -> it.setText(it1)
                }
            } else {
                it.setText(tipStr)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // DialogFragment calls this for every close, including back press and outside touch, so
        // DISMISS covers any close that no button caused.
        if (!resultSent) {
            onResult?.invoke(ActionType.DISMISS)
        }
        // Dropping the callback means a repeated dismiss sends nothing more and the caller's
        // lambda is no longer held.
        onResult = null
    }

    private class TitleLayoutListener(private val textView: TextView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            (textView as AdaptiveTextView).viewTreeObserver.removeOnGlobalLayoutListener(this)
            textView.setAdaptiveText(textView.text.toString())
        }
    }
}
