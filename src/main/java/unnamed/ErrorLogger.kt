package unnamed

import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Small shared helpers (a merged class). toDays gives the day number of a time in the device's
 * time zone, so the difference of two is the number of calendar days between them.
 */
object ErrorLogger {
    /**
     * The offset is added before dividing, so days change at local midnight, not UTC midnight.
     */
    @JvmStatic
    fun toDays(timeMillis: Long): Long =
        TimeUnit.MILLISECONDS.toDays(timeMillis + TimeZone.getDefault().getOffset(timeMillis))
}
