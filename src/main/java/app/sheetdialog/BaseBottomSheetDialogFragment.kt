/*
 * Base for bottom sheets that inflate a subclass layout, try to data-bind it into dataBinding, and
 * open through SheetShowListener, which shows the whole sheet and holds it collapsed. dataBinding
 * is set in onCreateView and cleared in onDestroyView. AutoClearValue reads it lazily through a
 * provider such as BindingProvider.
 */
package app.sheetdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(){

    companion object {
        const val defaultIndex = 0
    }

    var dataBinding: ViewDataBinding? = null

    /** A value that provider reads from the view's binding, so it is gone with the view. */
    fun <T> autoClearValue(provider: () -> Any) = AutoClearValue<T>(provider)

    /**
     * value calls provider on every read and caches nothing. The cast to T is unchecked, so a
     * wrong T fails only where the result is used.
     */
    class AutoClearValue<T>(private val provider: () -> Any) {
        @Suppress("UNCHECKED_CAST")
        val value: T get() = provider() as T
    }

    abstract fun getLayoutId(): Int

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.setOnShowListener(SheetShowListener)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = runCatching {
        val rootView = inflater.inflate(getLayoutId(), container, false)
        dataBinding = DataBindingUtil.bind(rootView)
        dataBinding!!.root
    }.getOrNull() ?: inflater.inflate(getLayoutId(), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        dataBinding = null
    }
}
