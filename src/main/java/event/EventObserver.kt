package event

import androidx.lifecycle.Observer

/**
 * Observes [Event]s and passes each content to [onEvent] once.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>?> {
    override fun onChanged(value: Event<T>?) {
        // Skips a null event, one already handled, and null content.
        value?.getContentIfNotHandled()?.let(onEvent)
    }
}
