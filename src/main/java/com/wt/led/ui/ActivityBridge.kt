package com.wt.led.ui

import android.app.Activity
import java.lang.ref.WeakReference

/** Lets a view model reach the activity that shows it, without keeping it alive. */
class ActivityBridge {
    private var ref: WeakReference<Activity>? = null

    /**
     * Null before attach and after the activity is collected. A later attach replaces the earlier
     * activity.
     */
    val activity: Activity? get() = ref?.get()

    fun attach(activity: Activity) {
        ref = WeakReference(activity)
    }
}
