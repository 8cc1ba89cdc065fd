/*
 * KotlinBuiltIns backed by its own lock-based storage manager. defaultInstance is built once, with
 * its module, when the class is initialized.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DefaultBuiltIns(
    createBuiltInsModule: Boolean = true,
) : KotlinBuiltIns(LockBasedStorageManager("DefaultBuiltIns")) {
    init {
        // If createBuiltInsModule is false, createBuiltInsModule(false) is skipped.
        if (createBuiltInsModule) createBuiltInsModule(false)
    }

    companion object {
        val defaultInstance: DefaultBuiltIns = DefaultBuiltIns()
    }
}
