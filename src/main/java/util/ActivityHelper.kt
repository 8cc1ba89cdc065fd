package util

import app.ui.ComponentActivity2

/** The system-bar helpers that activities call on set-up. */
val activityHelper get() = ComponentActivity2.Companion

/** Records a tap on one of the activity's controls under its screen name. */
fun logClick(activity: ComponentActivity2, label: String) = activity.trackScreen(label)
