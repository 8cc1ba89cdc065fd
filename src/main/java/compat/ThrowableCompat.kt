/*
 * Sends addSuppressed to Throwable's own method when the reflected SDK level is unknown or at
 * least 19; lower levels go to the superclass.
 */
package compat

import util.compat.ThrowableSuppressor

open class ThrowableCompat : ThrowableSuppressor() {

    override fun addSuppressed(throwable: Throwable?, exception: Throwable?) {
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
            throwable!!.addSuppressed(exception!!)
        } else {
            super.addSuppressed(throwable, exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null].let { it as? Int }
        } catch (ignore: Throwable) {
            // sdkInt stays null on any reflection failure, on a non-Int value, or when the level
            // is zero or below.
            null
        }?.takeIf { it > 0 }
    }
}
