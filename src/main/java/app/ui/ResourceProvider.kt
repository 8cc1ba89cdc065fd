package app.ui

import android.app.Application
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

	fun getString(resId: Int): String =
		getApplication<Application>().getString(resId)

	open fun postEvent(messageResId: Int) {
		event.value = Event(messageResId)
	}
}
