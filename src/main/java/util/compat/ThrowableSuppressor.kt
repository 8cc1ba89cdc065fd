/*
 * Calls Throwable.addSuppressed by reflection, using a Method looked up once when the nested
 * holder object is first used. It also hands out a new StorageBackedRandom as a RandomSource on
 * each call.
 */
package util.compat

import random.RandomSource
import random.StorageBackedRandom
import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(throwable1: Throwable?, throwable2: Throwable?) {
        // If no matching method was found, the safe call makes this do nothing. Otherwise
        // throwable2 is added to throwable1.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(throwable1, throwable2)
    }

    open fun newStrategy(): RandomSource {
        return StorageBackedRandom()
    }

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var method: Method? = null
            for (m in methods) {
                if (m.name == "addSuppressed") {
                    val parameterTypes = m.parameterTypes
                    // Only the public one-argument addSuppressed(Throwable) overload matches. The
                    // first match stops the scan.
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        method = m
                        break
                    }
                }
            }
            addSuppressedMethod = method
            // Also scans for getSuppressed; the result is not used
            var i = 0
            while (i < methods.size && methods[i].name != "getSuppressed") {
                i++
            }
        }
    }
}
