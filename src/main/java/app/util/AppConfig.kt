package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** Debug switches of the ad code; both off in a release. */
object AppConfig {
    /** The coroutine scope of an owner's lifecycle. */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope

    /**
     * Same scope as getLifecycleScope, without the static entry for Java.
     */
    fun scopeOf(owner: LifecycleOwner) = owner.lifecycleScope

    /**
     * isDebug and debug are separate flags; setting one leaves the other.
     */
    @JvmField
    var isDebug = false
    @JvmField
    var debug = false
}
