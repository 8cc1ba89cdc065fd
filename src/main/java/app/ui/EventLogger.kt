package app.ui

import analytics.meta.AnalyticsHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Implementation for properly managed [androidx.fragment.app.Fragment]
 */
abstract class EventLogger : Fragment() {
	var dataBinding: ViewDataBinding? = null
	val rootBinding get() = dataBinding

	abstract fun getLayoutId(): Int

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = runCatching {
		// If binding creation throws or yields null, the layout is inflated again without a
		// binding.
		val inflated: ViewDataBinding? = DataBindingUtil.bind(inflater.inflate(getLayoutId(), container, false))
		// Set before the null check, so a null result leaves binding null.
		dataBinding = inflated
		inflated!!.root
	}.getOrNull() ?: inflater.inflate(getLayoutId(), container, false)

	override fun onDestroyView() {
		// Cleared before calling super, so BindingGetter throws from here on.
		dataBinding = null
		super.onDestroyView()
	}

	open fun getPageName(): String? = null

	open fun getScreenName(): String? = getPageName()

	/**
	 * Sends an analytics event for the given screen, or for [getScreenName] when none is given.
	 */
	fun sendEvent(eventName: String, screenName: String? = null) {
		(screenName ?: getScreenName())?.let { AnalyticsHelper.trackEvent(requireContext(), it, eventName) }
	}

	/**
	 * Sends each of the given events for one screen.
	 * @param events event names tracked with the screen
	 * @param screenName screen name sent with each event
	 * */
	fun sendEvents(events: List<String>, screenName: String) {
		// Sends one event per name in list order; an empty list sends nothing.
		events.forEach { AnalyticsHelper.trackEvent(requireContext(), screenName, it) }
	}

	fun logEvent(eventName: String, screenName: String? = null) = sendEvent(eventName, screenName)

	fun reportTap(eventName: String, screenName: String? = null) = sendEvent(eventName, screenName)

	fun trackClick(eventName: String, screenName: String? = null) = sendEvent(eventName, screenName)

	internal companion object {
		const val NO_ID = 0
	}
}
