/*
 * Shows a non-cancellable privacy consent dialog whose title, body and tip text come from a
 * PrivacyDialogParams set on callbacks before the view is created. The tip is built from five text
 * parts: the second and fourth become clickable links that call the user agreement and privacy
 * policy callbacks. The buttons and the scroll view get listener objects built with this fragment
 * or its view. Dismissing clears callbacks, so later clicks on those links do nothing.
 */
package app.sheetdialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.wt.led.R

class PrivacyDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Must be assigned before onViewCreated runs, because the text parts and titles are read only
     * once, while the view is built.
     */
    var callbacks: PrivacyDialogParams? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // 不可点外面取消 back键也不能取消
            it.setCanceledOnTouchOutside(false)
            // Turning off cancelable on the fragment also blocks the back key, which
            // setCanceledOnTouchOutside alone does not.
            isCancelable = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, which runs before onCreateDialog builds the dialog
        // with it.
        setStyle(STYLE_NO_FRAME, R.style.transparentDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val params = callbacks
        // textParts must return at least five strings: destructuring an array that is shorter,
        // including the empty fallback, throws ArrayIndexOutOfBoundsException.
        val (str1, str2, str3, str4, str5) = params?.textParts?.invoke() ?: emptyArray()
        val str = str1 + str2 + str3 + str4 + str5
        val spanny = SpannableStringBuilder(str)
        val span1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callbacks?.onUserAgreementClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = requireContext().resources.getColor(R.color.default_blue)
                ds.setUnderlineText(false)
                ds.clearShadowLayer()
            }
        }
        val span2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callbacks?.onPrivacyPolicyClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = requireContext().resources.getColor(R.color.default_blue)
                ds.setUnderlineText(false)
                ds.clearShadowLayer()
            }
        }
        // Span offsets are cumulative lengths. With parts "A","BB","C","DD","E", the agreement
        // span covers 1 to 3 and the policy span covers 4 to 6. Exclusive flags keep text inserted
        // at the edges outside the links.
        spanny.setSpan(span1, str1.length, str1.length + str2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanny.setSpan(span2, str1.length + str2.length + str3.length, str1.length + str2.length + str3.length + str4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 标题
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle?.text = callbacks?.title?.invoke()
        // 前几句用户协议与隐私协议 含有点击事件
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        tvTip?.text = spanny
        // 开启点击事件需要设置这个 否则不会触发点击
        val tvTipMovement= view.findViewById<TextView>(R.id.tv_tip)
        // ClickableSpan.onClick fires only when the TextView has a LinkMovementMethod.
        tvTipMovement?.movementMethod = LinkMovementMethod()
        // 声明内容
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent?.text = callbacks?.content?.invoke()
        // 是否同意按钮
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener(CancelClickListener(this))
        view.findViewById<View>(R.id.btn_done)?.setOnClickListener(DoneClickListener(this))
        // 滚动声明
        view.findViewById<NestedScrollView>(R.id.scroll)?.let {
            it.setOnScrollChangeListener(ScrollChangeListener(view, it))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dropping the params releases the caller's lambdas once the dialog is gone.
        callbacks = null
    }

}
