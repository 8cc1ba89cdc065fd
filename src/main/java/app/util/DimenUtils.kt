package app.util

import android.content.Context

/**
 * The 0.5 is already added to the returned Float; callers truncate it rather than round again.
 */
object DimenUtils {
    /** dp in pixels, rounded half up when cast to Int: 24dp at density 3 gives 72.5. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density + 0.5f
}
