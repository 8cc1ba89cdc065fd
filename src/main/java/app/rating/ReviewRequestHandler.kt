/*
 * Decides the step after the system-rating attempt. A true result shows the requested dialog at
 * once. A false one checks that CustomDialog2 is still unshown and that enough days have passed
 * since lastComment for the given fromType. It then passes the outcome to ReviewResultHandler,
 * which shows the dialog or an interstitial.
 */
package app.rating

import androidx.fragment.app.FragmentActivity
import unnamed.ErrorLogger

class ReviewRequestHandler(
    private val activity: FragmentActivity,
    private val onComplete: (() -> Unit)?,
    private val fromType: String,
    private val creationNotificationSwitch: Boolean,
    private val lastComment: Long,
    private val creationDays: Float,
    private val creationLocation: Float,
    private val mainNotificationSwitch: String,
    private val minDaysSinceFirst: Int,
    private val maxAttempts: Int,
) : (Boolean, ShowType) -> Unit {
    override fun invoke(
        result: Boolean,
        showType: ShowType,
    ) {
        if (result) {
            CommentDialogs.showCommentDialog(activity, showType)
            // CustomDialog1 的后续由弹窗自身处理，这里不回调 onComplete
            if (showType != ShowType.CustomDialog1) {
                onComplete?.invoke()
            }
            return
        }

        // 系统评分未展示：满足天数条件且未弹过时改弹 CustomDialog2，否则交给广告流程
        val resultHandler = ReviewResultHandler(activity, onComplete, mainNotificationSwitch, minDaysSinceFirst, maxAttempts)
        val key = activity.application.hashCode().toString() + "CustomComment"
        val flags = CommentDialogs.shownFlags
        val alreadyShown =
            flags[key]
                ?: activity.application
                    .getSharedPreferences("appComment", 0)
                    .getBoolean("alreadyShowCustomCommentDialog", false)
        // Caches the flag read from preferences, so later calls in this process skip the lookup.
        flags[key] = alreadyShown
        if (!alreadyShown) {
            val today = ErrorLogger.toDays(System.currentTimeMillis())
            val lastDay = ErrorLogger.toDays(lastComment)
            // Day-gap example: creationDays 3.5 becomes 3 after toInt, so a first request on day
            // 10 qualifies from day 12, because 12 - 10 >= 2. Values below 1 turn this path off.
            val creationReached =
                fromType == "creation" && creationNotificationSwitch && creationDays >= 1.0f &&
                    today - lastDay >= creationDays.toInt() - 1
            // The same check for fromType "main", with creationLocation as the day threshold. Any
            // other fromType never reaches CustomDialog2.
            val mainReached =
                fromType == "main" && creationLocation >= 1.0f &&
                    today - lastDay >= creationLocation.toInt() - 1
            if (!creationReached && !mainReached) {
                resultHandler.invoke(false, ShowType.NONE)
            } else {
                // Marks CustomDialog2 as shown, both in memory and in preferences, so later calls
                // take the interstitial path.
                resultHandler.invoke(true, ShowType.CustomDialog2)
                flags[key] = true
                val editor = activity.application.getSharedPreferences("appComment", 0).edit()
                editor.putBoolean("alreadyShowCustomCommentDialog", true)
                editor.apply()
            }
        } else {
            resultHandler.invoke(false, ShowType.NONE)
        }
    }
}
