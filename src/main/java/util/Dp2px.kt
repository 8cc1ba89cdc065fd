package util

import android.content.Context

/** [dp] in pixels on this screen, rounded. */
fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
