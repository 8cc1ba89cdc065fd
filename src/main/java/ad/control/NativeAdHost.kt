/*
 * Abstract native ad host: bind takes a LifecycleOwner plus callbacks that receive a View on load
 * or failure, and no-argument load and failure callbacks can also be set.
 */
package ad.control

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class NativeAdHost {
    abstract fun bind(owner: LifecycleOwner, onLoaded: (View) -> Unit, onFailed: (View) -> Unit)
    abstract fun setOnLoaded(callback: () -> Unit)
    abstract fun setOnFailed(callback: () -> Unit)
    abstract fun destroy()
}
