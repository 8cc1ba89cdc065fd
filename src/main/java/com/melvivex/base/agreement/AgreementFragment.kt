/*
 * Shows a titled web page in a WebView, taking the title and url from fragment arguments, or from
 * the host activity's intent when that host is an AgreementActivity. If there is no url, the
 * screen closes instead: the activity finishes in the activity case, and the fragment navigates up
 * otherwise. The back listener follows the same host choice. The toolbar is padded below the
 * status bar, and the cache is cleared before the page loads.
 */
package com.melvivex.base.agreement

import aa.ActivityBackListener
import aa.FragmentBackListener
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import layouts.WebBindingBase
import com.wt.led.R
import app.ui.ComponentActivity2
import app.ui.EventLogger
import java.util.Locale

class AgreementFragment: EventLogger() {

	companion object {
		const val DEFAULT_FLAG = 0
	}

	override fun getLayoutId() = R.layout.fragment_agreement

	lateinit var binding: WebBindingBase

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding = dataBinding as WebBindingBase
		binding.executePendingBindings()
		binding.lifecycleOwner = viewLifecycleOwner

		var title = arguments?.getString("title")
		var url = arguments?.getString("url")

		// When the host is an AgreementActivity, the intent extras replace the arguments read
		// above, so those arguments are ignored.
		if (requireActivity() is AgreementActivity) {
			title = requireActivity().intent.getStringExtra("title")
			url = requireActivity().intent.getStringExtra("url")
			if (url == null) {
				requireActivity().finish()
				return
			} else {
				binding.ivBack.setOnClickListener(ActivityBackListener(this))
			}
		} else {
			if (url == null) {
				NavHostFragment.findNavController(this).navigateUp()
				return
			} else {
				binding.ivBack.setOnClickListener(FragmentBackListener(this))
			}
		}
		// This cast requires the host activity to be a ComponentActivity2, which supplies the
		// status bar height.
		binding.toolbarContent.setPadding(0, (requireActivity() as ComponentActivity2).statusBarHeight, 0, 0)
		binding.tvTitle.text = title

		val webView = binding.web
		webView.webViewClient = AgreementWebViewClient()
		webView.settings.javaScriptEnabled = true
		webView.settings.userAgentString = Locale.getDefault().language
		// Remote WebView inspection is turned on only when the app is built as debuggable.
		WebView.setWebContentsDebuggingEnabled(0 != (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
		webView.settings.domStorageEnabled = true
		webView.clearCache(true)
		webView.loadUrl(url)
	}
}
