package ext

import android.view.View

/** The name SettingsFragment gives clickWithTrigger. */
fun <T : View> T.click(time: Long = 600, action: (T) -> Unit) = clickWithTrigger(time, action)

/** The name MemberFragment gives clickWithTrigger. */
fun <T : View> T.setThrottledClick(time: Long = 600, action: (T) -> Unit) = clickWithTrigger(time, action)
