package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Each call builds a new scope; whoever creates it cancels it.
 */
object CapacityUtils {
    /** A scope on the main thread whose jobs fail alone. */
    fun createScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
