package ad.control

import android.util.Log

/** Logs the message only while the receiver (a debug switch) is true. */
internal inline fun Boolean.loge(message: () -> String) {
    // Inline with a lambda, so the message is not even built while the switch is off.
    if (this) Log.e("AdManager", message())
}
