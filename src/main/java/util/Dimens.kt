package util

import android.content.Context

/** dp in pixels, unrounded: 52 at density 3 gives 156.0. */
fun Context.dpf(dp: Int): Float = dp * resources.displayMetrics.density
