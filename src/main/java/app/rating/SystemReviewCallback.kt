/*
 * Handles the system-rating outcome. Success forwards InAppReviews. Failure saves the shown flag
 * through the shared preferences ref and falls back to CustomDialog1.
 */
package app.rating

import android.content.SharedPreferences
import kotlin.jvm.internal.Ref

class SystemReviewCallback(
    private val onResult: (Boolean, ShowType) -> Unit,
    private val prefsProvider: Ref.ObjectRef<SharedPreferences>,
    private val key: String,
) : (Boolean) -> Unit {
    override fun invoke(showSuccess: Boolean) {
        if (showSuccess) {
            onResult(true, ShowType.InAppReviews)
        } else {
            prefsProvider.element.run {
                edit().putBoolean("alreadyShowSystemCommentScoreDialog", true).apply()
            }
            onResult(true, ShowType.CustomDialog1)
        }
        // Set in both cases, so later requests in this process skip the system step.
        CommentDialogs.shownFlags[key] = true
    }
}
