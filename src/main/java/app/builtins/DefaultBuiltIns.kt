package app.builtins

import sync.d_2
import app.builtins.f_2

class DefaultBuiltIns(
    createBuiltInsModule: Boolean = true,
) : f_2(d_2("DefaultBuiltIns")) {
    init {
        // If createBuiltInsModule is false, d(false) is skipped.
        if (createBuiltInsModule) d(false)
    }

    companion object {
        /**
         * A shared instance created eagerly with the default argument, true.
         */
        val defaultInstance: DefaultBuiltIns = DefaultBuiltIns()
    }
}
