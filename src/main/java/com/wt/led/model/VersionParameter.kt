/*
 * Decides whether to signal an update: checkUpdate() compares channel against a fixed "1.1.6", and
 * the LiveData overload throttles posting, keeping the last post time in the pair's first element.
 */
package com.wt.led.model

import androidx.lifecycle.MutableLiveData
import app.annotations.FieldName

data class VersionParameter(
    @FieldName(key = "huawei") val channel: VersionInfo = VersionInfo(),
    @FieldName(key = "M天内弹出一次") val showTimeInterval: Double = 0.166,
) {
    // showTimeInterval is in hours; posts at most once per interval when an update exists
    fun checkUpdate(liveData: MutableLiveData<Pair<Long, Boolean>>) {
        val now = System.currentTimeMillis()
        // Default 0.166 h gives 0.166 × 3600 × 1000 = 597,600 ms; an unset value counts as time 0,
        // so the first call always checks.
        if (now - (liveData.value?.first ?: 0L) > (showTimeInterval * 3600 * 1000)) {
            if (checkUpdate()) liveData.setValue(Pair(now, true))
        }
    }

    fun checkUpdate(): Boolean {
        // Any code above 7 reports an update without looking at the name.
        if (channel.code > 7) return true
        val local = channel.name.split(".")
        val remote = "1.1.6".split(".")
        return if (local.size == 3 && remote.size == 3) {
            // A non-numeric part throws and yields false; only a strictly newer name passes, e.g.
            // "1.1.6" gives false and "1.2.0" gives true.
            runCatching {
                var b = false
                if (local[0].toInt() > remote[0].toInt()) b = true
                if (local[0].toInt() == remote[0].toInt()) {
                    if (local[1].toInt() > remote[1].toInt()) b = true
                    if (local[1].toInt() == remote[1].toInt()) {
                        if (local[2].toInt() > remote[2].toInt()) b = true
                    }
                }
                b
            }.getOrDefault(false)
        } else false
    }
}
