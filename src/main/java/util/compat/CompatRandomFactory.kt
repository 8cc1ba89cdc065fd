package util.compat

import compat.ThrowableCompat

/**
 * Holds the platform implementation in use; RandomSource takes its default random from it.
 */
object CompatRandomFactory {
    @JvmField
    val instance: ThrowableSuppressor = ThrowableCompat()
}
