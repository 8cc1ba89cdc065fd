/*
 * Walks the settings screen opened from main. Each row starts an activity, shows a dialog or
 * navigates, and the started intent is taken from Robolectric's queue of started activities. tap
 * returns that next intent, or null when none was started, so each row's effect is read right
 * after its own tap. The feedback test points the feedback page at a local server, sends an empty
 * question that must be refused with a tip, then sends a filled form whose stored fields are
 * checked.
 */
package com.wt.led.ui.settings

import android.content.Intent
import android.view.View
import app.sheetdialog.CustomAlertDialogFragment
import cn.leancloud.LeanCloudServer
import com.melvivex.base.agreement.AgreementActivity
import com.melvivex.base.agreement.AgreementFragment
import com.melvivex.base.feedback.FeedBackActivity
import com.wt.led.AppStart
import com.wt.led.R
import com.wt.led.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ui.toast.TipToast
import java.util.concurrent.TimeUnit

/** Settings from the main screen: each row, the feedback page with its local server, the agreement page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Lazy, so the activity starts only when a test first uses it.
     */
    private val main by lazy { AppStart.main() }

    private fun openSettings(): SettingsFragment {
        AppStart.current<MainFragment>(main).binding.btnSettings.performClick()
        AppStart.idle()
        assertEquals(R.id.settingsFragment, AppStart.navController(main).currentDestination!!.id)
        return AppStart.current(main)
    }

    /**
     * nextStartedActivity also removes the intent from the queue, so a later tap sees only the
     * intent it started.
     */
    private fun tap(view: View): Intent? {
        view.performClick()
        AppStart.idle()
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Finds the first TipToast among root's direct children and returns its text, or null when no
     * tip is showing.
     */
    private fun tip(root: android.view.ViewGroup) =
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TipToast>().firstOrNull()?.textView?.text?.toString()

    @Test
    fun theRowsShareOpenThePagesAskForARatingLeadToTheMemberScreenAndCloseReturnsToMain() {
        val settings = openSettings().binding
        assertEquals("v1.1.6", settings.tvVersion.text.toString())
        assertEquals(settings.root.height, settings.root.findViewById<View>(R.id.scrollview).bottom) // the rows reach the bottom
        // The share row wraps its send intent in a chooser, and the inner intent's text starts
        // with the share_content string.
        val share = tap(settings.btnDone4)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .startsWith(main.getString(R.string.share_content)))

        // The privacy row's intent carries the link under the url extra.
        assertEquals(main.getString(R.string.privacy_policy_link_huawei), tap(settings.btnCancel)!!.getStringExtra("url"))
        val agreement = tap(settings.btnDone2)!!
        assertEquals(AgreementActivity::class.java.name, agreement.component!!.className)
        // The captured agreement intent is launched by hand so its page can be checked; the page
        // hosts one AgreementFragment.
        val page = Robolectric.buildActivity(AgreementActivity::class.java, agreement).setup().get()
        AppStart.idle()
        val web = (page.supportFragmentManager.fragments.single() as AgreementFragment).binding
        assertEquals(main.getString(R.string.setting_agreement), web.tvTitle.text.toString())
        // The loaded URL is the agreement link followed by # and the app name.
        assertEquals(main.getString(R.string.user_agreement_link) + "#" + main.getString(R.string.app_name),
            shadowOf(web.web).lastLoadedUrl)
        AppStart.touch(web.ivBack) // back closes the page, so settings show again
        assertTrue(page.isFinishing)

        // The rating row shows an alert dialog in the activity's fragment manager instead of
        // starting an activity.
        tap(settings.btnDone3)
        assertTrue(main.supportFragmentManager.fragments.any { it is CustomAlertDialogFragment })

        tap(settings.btnSubscribe)
        assertEquals(R.id.memberFragment, AppStart.navController(main).currentDestination!!.id)
        AppStart.navController(main).popBackStack()
        AppStart.idle()
        // The settings fragment is fetched again after returning from the member screen.
        tap(AppStart.current<SettingsFragment>(main).binding.titleBar.ivClose)
        assertEquals(R.id.mainFragment, AppStart.navController(main).currentDestination!!.id)
    }

    @Test
    fun feedbackReachesTheLocalServerWithItsFieldsAndAnEmptyQuestionIsRefused() = LeanCloudServer().use { server ->
        FeedBackActivity.url = server.url("Feedback")
        // The feedback row starts FeedBackActivity, and its intent is used to build the page under
        // test.
        val intent = tap(openSettings().binding.btnDone)!!
        val page = Robolectric.buildActivity(FeedBackActivity::class.java, intent).setup().get()
        val form = page.binding
        assertEquals(page.getString(R.string.feedback_type_suggestion), page.findViewById<android.widget.RadioButton>(R.id.rb_5).text.toString())
        // The content field takes more than half of the form's width.
        assertTrue(form.etContent.width > form.root.width / 2)
        form.rgFeedback.check(R.id.rb_5)
        form.btnCommit.performClick() // the tip shows at once (its animator runs out at the next idle here)
        // An empty question is refused with the empty-content hint, and nothing is sent.
        assertEquals(page.getString(R.string.feedback_content_empty_hint), tip(form.content))

        form.etContent.setText("The text stops")
        form.etEmail.setText("me@example.org")
        Thread.sleep(700) // the button takes one tap in 600 ms of wall-clock time
        form.btnCommit.performClick()
        // Waits until the server holds the object and the progress bar has hidden.
        AppStart.waitFor { server.objects("Feedback").isNotEmpty() && form.progressBar.visibility == View.GONE }
        assertFalse(form.btnCommit.isEnabled) // sent: it stays off until the page closes
        val sent = server.objects("Feedback").single()
        assertEquals("The text stops", sent["question"].asString)
        assertEquals("me@example.org", sent["email"].asString)
        // rb_5 matches index 4 of feedbackTypes, the suggestion type whose label is checked above.
        assertEquals(FeedBackActivity.feedbackTypes[4], sent["feedbackType"].asString)
        // Advancing the main looper by 3 s lets the delayed close run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(page.isFinishing)
    }
}
