/*
 * Implements both RandomSource methods by calling the java.util.Random that a subclass returns
 * from getRandom on each call.
 */
package random

import java.util.Random

internal abstract class RandomBase : RandomSource() {
    override fun nextDouble2(): Double = getRandom().nextDouble()

    override fun nextInt2(): Int = getRandom().nextInt()

    abstract fun getRandom(): Random
}
