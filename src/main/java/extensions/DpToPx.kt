/*
 * Converts dp to pixels for the given context through DimenUtils.
 */
package extensions

import android.content.Context
import app.util.DimenUtils

fun dpToPx(context: Context, dp: Int): Float = DimenUtils.dpToPx(context, dp)
