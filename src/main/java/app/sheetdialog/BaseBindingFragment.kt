/*
 * Gives dialog fragments a data-binding root view and an analytics hook. Subclasses name the
 * layout, onCreateView tries to bind it into binding, and onDestroyView clears it. As a result,
 * binding is non-null only while the view exists and only when binding succeeded.
 */
package app.sheetdialog

import analytics.meta.AnalyticsHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseBindingFragment : DialogFragment() {
    var binding: ViewDataBinding? = null

    abstract fun getLayoutId(): Int

    open fun getScreenName(): String? = null

    /**
     * An explicit screen wins over getScreenName(); when both are null, nothing is logged.
     */
    fun logEvent(name: String, screen: String? = null) {
        (screen ?: getScreenName())?.let {
            AnalyticsHelper.logEvent(requireContext(), it, name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = runCatching {
        // If inflating or binding throws, or bind gives null so the !! throws, runCatching yields
        // null and the layout is inflated again without a binding.
        val rootView = inflater.inflate(getLayoutId(), container, false)
        binding = DataBindingUtil.bind(rootView)
        binding!!.root
    }.getOrNull() ?: inflater.inflate(getLayoutId(), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
