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
internal abstract class EventLogger : Fragment() {
	var binding: ViewDataBinding? = null
		set(value) {
			field = value
		}

	abstract val layoutId: Int

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = runCatching {
		// If binding creation throws or yields null, the layout is inflated again without a
		// binding.
		val inflated: ViewDataBinding? = DataBindingUtil.a(inflater.inflate(layoutId, container, false))
		// Set before the null check, so a null result leaves binding null.
		binding = inflated
		inflated!!.root
	}.getOrNull() ?: inflater.inflate(layoutId, container, false)

	override fun T() {
		// Cleared before calling super, so BindingGetter throws from here on.
		binding = null
		super.T()
	}

	open fun getScreenName(): String? = null

	/**
	 * Sends an analytics event for the given screen, or for [getScreenName] when none is given.
	 */
	fun sendEvent(eventName: String, screenName: String? = null) {
		(screenName ?: getScreenName())?.let { AnalyticsHelper.getMetaData(l0(), it, eventName) }
	}

	/**
	 * Sends each of the given events for one screen.
	 * @param events event names tracked with the screen
	 * @param screenName screen name sent with each event
	 * */
	fun sendEvents(events: List<String>, screenName: String) {
		// Sends one event per name in list order; an empty list sends nothing.
		events.forEach { AnalyticsHelper.getMetaData(l0(), screenName, it) }
	}

	internal companion object {
		const val NO_ID = 0
	}
}
