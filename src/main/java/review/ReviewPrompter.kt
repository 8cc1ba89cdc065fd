package review

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Asks for a rating by opening the app's page in the store. */
class ReviewPrompter {

    /**
     * Opens the store page of this app; onResult tells whether a store took it. fromType names the
     * channel that asks.
     */
    fun requestReview(activity: Activity, fromType: String, onResult: ((Boolean) -> Unit)? = null) {
        // Only an installed store app handles market:; without one, ActivityNotFoundException is
        // reported as false. NEW_TASK opens it as a separate task.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val opened = try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
        onResult?.invoke(opened)
    }

    companion object {
        @JvmStatic
        val instance = ReviewPrompter()

        /**
         * Same request with no result callback.
         */
        @JvmStatic
        fun prompt(activity: Activity, fromType: String) = instance.requestReview(activity, fromType)
    }
}
