/*
 * Builds the two custom rating dialogs and starts the review chain. requestReview stores the first
 * request time and builds a ReviewRequestHandler. The first time, it runs SystemReviewCallback;
 * after that, it calls the handler directly. The handler may show CustomDialog2 or pass to
 * ReviewResultHandler for an interstitial, and both call back into showCommentDialog. All steps
 * share shownFlags and the "appComment" preferences, so each one-time dialog is skipped once its
 * flag is set.
 */
package app.rating

import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import analytics.meta.AnalyticsHelper
import app.sheetdialog.CustomAlertDialogFragment
import com.melvivex.base.feedback.FeedBackActivity
import action.ActionType
import review.ReviewPrompter
import play.Source
import kotlin.jvm.internal.Ref

// 自定义评论弹窗的公共入口：点击打点、弹窗展示，以及「是否已展示过」的内存缓存。

object CommentDialogs {
    /** 上报自定义评论弹窗的点击 */
    @JvmStatic
    fun logCommentTap(
        context: Context,
        tapLabel: String,
    ) {
        // Every tap, including close, goes to one event name, and the label tells the buttons
        // apart.
        AnalyticsHelper.logEvent(context, "OperationCustomCommentPopupTap", tapLabel)
    }

    /**
     * 根据展示类型弹出对应的自定义评论弹窗；其他类型不做任何处理。
     */
    @JvmStatic
    fun showCommentDialog(
        activity: FragmentActivity,
        showType: ShowType,
    ) {
        // Each dialog is built by CustomAlertDialogFragment.create with a layout and a callback
        // that receives the pressed ActionType. NONE and InAppReviews match neither branch and
        // show nothing.
        if (showType == ShowType.CustomDialog1) {
            CustomAlertDialogFragment
                .create(
                    com.wt.led.R.layout.dialog_custom_comment1,
                    title = activity.getString(com.wt.led.R.string.comment1_title, activity.getString(com.wt.led.R.string.app_name)),
                    actionTypeCallback = { actionType ->
                        when (actionType) {
                            // Positive choice: logs the tap, then asks ReviewPrompter for a review
                            // with a fixed fromType string rather than the caller's.
                            ActionType.DONE1 -> {
                                logCommentTap(activity, "喜欢，鼓励一下")
                                ReviewPrompter.instance.requestReview(
                                    activity = activity,
                                    fromType = "huawei",
                                )
                            }

                            // Negative choice opens FeedBackActivity instead of a review.
                            ActionType.DONE2 -> {
                                logCommentTap(activity, "不喜欢，吐槽一下")
                                activity.startActivity(Intent(activity, FeedBackActivity::class.java))
                            }

                            else -> {
                                // Any other action, such as closing, is only logged.
                                logCommentTap(activity, "关闭")
                            }
                        }
                    },
                ).let {
                    // Not cancelable, so back presses and outside touches do not dismiss it.
                    it.isCancelable = false
                    it.show(activity.supportFragmentManager, null)
                }
        } else if (showType == ShowType.CustomDialog2) {
            // This dialog puts the app name in a bottom tip instead of a title.
            CustomAlertDialogFragment
                .create(
                    com.wt.led.R.layout.dialog_custom_comment2,
                    bottomTip =
                        activity.getString(
                            com.wt.led.R.string.comment2_tip,
                            activity.getString(com.wt.led.R.string.app_name),
                        ),
                    actionTypeCallback = { actionType ->
                        when (actionType) {
                            ActionType.DONE1 -> {
                                logCommentTap(activity, "好的，去评论")
                                ReviewPrompter.instance.requestReview(
                                    activity = activity,
                                    fromType = "huawei",
                                )
                            }

                            // Declining is only logged; other actions are ignored and not logged.
                            ActionType.DONE2 -> {
                                logCommentTap(activity, "以后再说")
                            }

                            else -> {}
                        }
                    },
                ).let {
                    it.isCancelable = false
                    it.show(activity.supportFragmentManager, null)
                }
        }
    }

    /**
     * Asks for a rating when the user leaves the play screen: the first time, the like/dislike
     * dialog stands in for the system rating (this build has no in-app rating service); later,
     * ReviewRequestHandler shows the one-time CustomDialog2 once enough days have passed, or an
     * interstitial. onComplete runs when the chain is done.
     */
    @JvmStatic
    fun requestReview(
        activity: FragmentActivity,
        source: Source,
        fromType: String,
        isAlreadyEditTextAndChangeEffect: Boolean,
        sessionCount: Int,
        minScore: Float,
        maxScore: Float,
        requestType: String,
        maxCount: Int,
        interval: Int,
        onComplete: (() -> Unit)? = null,
    ) {
        // The preferences sit in a Ref.ObjectRef so SystemReviewCallback can write to the same
        // instance later.
        val prefs = Ref.ObjectRef<SharedPreferences>()
        prefs.element = activity.application.getSharedPreferences("appComment", 0)
        // Days are counted from the first request, which is stored then.
        val firstTime = prefs.element.getLong("firstCommentRequestTime", 0L).takeIf { it > 0 }
            ?: System.currentTimeMillis().also { prefs.element.edit().putLong("firstCommentRequestTime", it).apply() }
        // Arguments map by position: isAlreadyEditTextAndChangeEffect to
        // creationNotificationSwitch, firstTime to lastComment, minScore to creationDays, maxScore
        // to creationLocation, requestType to mainNotificationSwitch, maxCount to
        // minDaysSinceFirst, and interval to maxAttempts.
        val handler = ReviewRequestHandler(activity, onComplete, fromType, isAlreadyEditTextAndChangeEffect, firstTime,
            minScore, maxScore, requestType, maxCount, interval)
        // Keyed by the application's hash, so the in-memory flag applies only to this application
        // instance.
        val key = activity.application.hashCode().toString() + "SystemComment"
        // The in-memory flag wins when present. Otherwise the persisted flag is read, which is
        // false on first run.
        val systemShown = shownFlags[key] ?: prefs.element.getBoolean("alreadyShowSystemCommentScoreDialog", false)
        // First time: SystemReviewCallback is invoked directly with false, so it records the flag
        // and the handler shows CustomDialog1. Afterwards the handler gets (false, NONE) and
        // chooses between CustomDialog2 and the interstitial.
        if (!systemShown) SystemReviewCallback(handler, prefs, key).invoke(false) else handler(false, ShowType.NONE)
    }

    /** 是否已展示过评论弹窗的内存缓存 */
    @JvmField
    val shownFlags = HashMap<String, Boolean>()
}
