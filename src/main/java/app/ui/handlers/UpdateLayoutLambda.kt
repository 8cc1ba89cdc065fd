/*
 * A suspend block that toggles the layout-type flag and saves it in the config preferences. It
 * then reports the new value to a listener on the main dispatcher through the static Callback.
 */
package app.ui.handlers

import android.app.Application
import com.wt.led.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateLayoutLambda(
    private val viewModel: MainViewModel,
    private val listener: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    private class Callback(
        private val listener: (Boolean) -> Unit,
        private val value: Boolean,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            listener(value)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // A null flag counts as false, so the first toggle yields true.
        val newValue = !(viewModel.layoutTypeLive.value ?: false)
        viewModel.layoutTypeLive.value = newValue
        // Mode 0 is MODE_PRIVATE, and apply writes the layoutType key asynchronously.
        viewModel.getApplication<Application>().getSharedPreferences("config", 0)
            .edit().putBoolean("layoutType", newValue).apply()
        withContext(Dispatchers.Main.immediate, Callback(listener, newValue))
    }
}
