package base

import android.content.Context

/** The application context, set by App at start, for code that has no context of its own (the ad providers). */
lateinit var appContext: Context
