/*
 * An abstract source of random doubles and ints; its companion object is itself a RandomSource
 * that forwards each call to one shared strategy.
 */
package random

import java.io.Serializable
import util.compat.CompatRandomFactory

public abstract class RandomSource {
    // 默认实例，委托给平台提供的随机源
    companion object DefaultRandom : RandomSource(), Serializable {
        /**
         * Created once, when the companion initializes, and then shared by every caller of
         * DefaultRandom.
         */
        private val shared: RandomSource = CompatRandomFactory.instance.newStrategy()

        override fun nextDouble2(): Double {
            return shared.nextDouble2()
        }

        override fun nextInt2(): Int {
            return shared.nextInt2()
        }
    }

    abstract fun nextDouble2(): Double

    abstract fun nextInt2(): Int
}
