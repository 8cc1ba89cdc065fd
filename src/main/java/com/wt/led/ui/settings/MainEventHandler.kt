package com.wt.led.ui.settings

import android.content.Intent
import app.rating.CommentDialogs
import app.rating.ShowType
import com.melvivex.base.feedback.FeedBackActivity
import privacy.PrivacyPolicyOpener
import privacy.UserAgreementOpener

/**
 * The settings items, which post their number through MainViewModel.postEvent (6 to 10): share,
 * feedback, user agreement, privacy policy, rating.
 */
class MainEventHandler(private val fragment: SettingsFragment) : (Int) -> Unit {
    override fun invoke(event: Int) {
        // requireActivity throws if the fragment is detached when an event arrives.
        val activity = fragment.requireActivity()
        // Numbers outside 6 to 10 are ignored; they must match what the settings items post.
        when (event) {
            6 -> SettingsFragment.shareApp(activity)
            7 -> activity.startActivity(Intent(activity, FeedBackActivity::class.java))
            8 -> UserAgreementOpener(activity)()
            9 -> PrivacyPolicyOpener(activity)()
            10 -> CommentDialogs.showCommentDialog(activity, ShowType.CustomDialog1)
        }
    }
}
