package app.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import event.Event

open class ResourceProvider(application: Application) : AndroidViewModel(application) {
	val event = MutableLiveData<Event<Int>>()
	/**
	 * Re-emits every value of event; liveData keeps this block running for 5 seconds after the
	 * last observer leaves.
	 */
	val eventStream = liveData(timeoutInMs = 5000L) { emitSource(event) }
	val count = MutableLiveData(0)
	/** The title bars' (include_toolbar) top padding in px, and the context their text size is read with. */
	@JvmField val topPadding = MutableLiveData(0)
	@JvmField val context: Context = application

	fun getString(resId: Int): String =
		getApplication<Application>().getString(resId)

	open fun postEvent(messageResId: Int) {
		event.value = Event(messageResId)
	}
}
