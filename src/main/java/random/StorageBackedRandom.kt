/*
 * Gives each thread its own java.util.Random, created on that thread's first call, so threads
 * never share one instance.
 */
package random

import java.util.Random

internal class StorageBackedRandom : RandomBase() {
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random {
        return implStorage.get()
    }
}
