/*
 * Last step of the chain, called by ReviewRequestHandler with its decision.
 */
package app.rating

import ad.control.AdManager
import androidx.fragment.app.FragmentActivity

/**
 * 接收「是否展示评论弹窗」和「展示类型」：需要展示时弹出对应的自定义评论弹窗，
 * 否则改为展示广告，关闭后回调 onComplete。
 */
class ReviewResultHandler(
    private val activity: FragmentActivity,
    private val onComplete: (() -> Unit)?,
    private val fromType: String,
    private val minDaysSinceFirst: Int,
    private val maxAttempts: Int,
) : (Boolean, ShowType) -> Unit {
    override fun invoke(
        result: Boolean,
        showType: ShowType,
    ) {
        if (result) {
            CommentDialogs.showCommentDialog(activity, showType)
            // onComplete runs right after the dialog is requested, not when it closes.
            onComplete?.invoke()
        } else {
            // fromType is passed on as the ad's showType. DismissListener runs onComplete whatever
            // AdResult arrives.
            AdManager.showInterstitial(
                activity = activity,
                showType = fromType,
                minDaysSinceFirst = minDaysSinceFirst,
                maxAttempts = maxAttempts,
                onDismiss = DismissListener(onComplete),
            )
        }
    }
}
