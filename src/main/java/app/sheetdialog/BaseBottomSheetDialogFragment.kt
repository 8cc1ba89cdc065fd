package app.sheetdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base that inflates getLayoutId() and binds it when possible; subclasses must check
 * binding for null.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(){

    companion object {
        const val defaultIndex = 0
    }

    var binding: ViewDataBinding? = null

    abstract fun getLayoutId(): Int

    override fun A0(bundle: Bundle?): Dialog {
        val dialog = super.A0(bundle)
        // The show listener sizes the sheet after layout, when its height is known.
        dialog.setOnShowListener(SheetShowListener)
        return dialog
    }

    override fun R(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = runCatching {
        val rootView = inflater.inflate(getLayoutId(), container, false)
        binding = DataBindingUtil.bind(rootView)
        binding!!.root
    }.getOrNull() ?: inflater.inflate(getLayoutId(), container, false)

    override fun T() {
        super.T()
        // Drop the binding with the view so it does not outlive the view.
        binding = null
    }
}
