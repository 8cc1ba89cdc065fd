/*
 * Checks billing, ads, the promotion dialog and analytics events on a later start, with privacy
 * already accepted. fresh resets singletons that outlive a test in the same JVM: AdManager's
 * flags, the promotion's flags, the recorded events and AdParameter.defaultUnset. clearPurchases
 * removes any test purchase afterwards. start waits until the parameters are read and the store
 * has reported a sheet state, then requires NONE, so every test begins unpaid.
 */
package com.wt.led

import android.view.View
import ad.control.AdManager
import app.ad.AdParameter
import app.billing.SheetState
import app.member.inject.PromotionDialogFragment
import app.sheetdialog.CustomAlertDialogFragment
import com.android.billingclient.api.BillingClient
import com.umeng.analytics.MobclickAgent
import com.wt.led.model.VipParameter
import com.wt.led.ui.MainActivity
import com.wt.led.ui.SplashActivity
import com.wt.led.ui.creation.CreationFragment
import com.wt.led.ui.main.MainFragment
import com.wt.led.ui.member.MemberFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscription, ads and analytics as the start brings them up (billing, ads and analytics stand-ins). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = AppStart.app
    private val vip = VipParameter()

    @Before
    fun fresh() {
        // process-wide state of an earlier start in this JVM
        AdParameter.defaultUnset = -1
        AdManager.isShowing = false
        // The field is private, so reflection sets it back to 0.
        AdManager::class.java.getDeclaredField("lastShowTime").apply { isAccessible = true }.setLong(AdManager, 0)
        PromotionDialogFragment.shown = false
        PromotionDialogFragment.cachedPromotionFlag = null
        MobclickAgent.events.clear()
    }

    @After
    fun clearPurchases() = BillingClient.clearTestPurchases()

    /**
     * Matches an event by its key and by any of its recorded parameter values, whatever the
     * parameter's name.
     */
    private fun event(key: String, value: String) = MobclickAgent.events.any { it.key == key && value in it.value.values }

    /** A later start that reaches MainActivity once the store has answered (unpaid: NONE). */
    private fun start(): MainActivity {
        AppStart.waitFor { app.parametersReady && app.billing().sheetState.value != null }
        assertEquals(SheetState.NONE, app.billing().sheetState.value)
        return AppStart.main()
    }

    private fun promotion(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<PromotionDialogFragment>().firstOrNull()

    /**
     * single() fails the test unless that manager holds exactly one alert dialog.
     */
    private fun alert(fm: androidx.fragment.app.FragmentManager) =
        fm.fragments.filterIsInstance<CustomAlertDialogFragment>().single().requireView()

    @Test
    fun theSplashAdAndTheBannerShowWhenTheParametersEnableAds() {
        val main = start()
        assertTrue(event("AdSplashAdShow", "开启"))
        val container = AppStart.current<MainFragment>(main).binding.adContainer
        // The banner arrives asynchronously; waitFor's own assertion fails the test if the
        // container never holds one view.
        AppStart.waitFor { container.childCount == 1 }
    }

    @Test
    fun aReturnFromTheBackgroundShowsTheSplashAgainThenTheSameMain() {
        AppStart.waitFor { app.parametersReady }
        app.getSharedPreferences("config", 0).edit().putBoolean("user_protocol_showed", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        AppStart.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        splash.pause().stop().destroy()
        // Stopping the splash and then MainActivity leaves no started activity. Starting
        // MainActivity again counts as a return from the background and launches the splash with
        // toggleApp.
        main.pause().stop().start() // every activity stopped, then back
        val toggle = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, toggle.component!!.className)
        assertTrue(toggle.hasExtra("toggleApp"))
        val again = Robolectric.buildActivity(SplashActivity::class.java, toggle).setup().get()
        // The relaunched splash finishes itself rather than starting a new MainActivity, hence no
        // further started activity below.
        AppStart.waitFor { again.isFinishing } // back to the MainActivity that is still there
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theEditorsVipBarOpensTheMemberPageWhereACancelledPurchaseStaysUnpaidAndGivingUpStripsTheEffects() {
        val main = start()
        AppStart.current<MainFragment>(main).binding.btnCreate.performClick()
        AppStart.idle()
        val editor = AppStart.current<CreationFragment>(main)
        // A stroke of 2 gives the template a VIP effect, so the start button opens MemberFragment,
        // as the next lines assert.
        editor.mainViewModel.selectedTemplate.value!!.stroke = 2 // a VIP effect
        editor.binding.startButton.performClick()
        AppStart.idle()
        val member = AppStart.current<MemberFragment>(main)
        assertEquals(View.VISIBLE, member.binding.layoutSubscribe.visibility)
        assertEquals("$11.99", member.binding.vYearPrice.text.toString())
        assertEquals("$1.99", member.binding.vMonthPrice.text.toString())
        assertEquals(app.getString(R.string.restore_purchases), member.binding.tvRestore.text.toString())

        // The tap records the year-plan event. The store's flow is cancelled, so the state stays
        // NONE and no purchase is stored.
        member.binding.btnSubscribe.performClick() // the store's flow ends cancelled
        AppStart.idle()
        assertTrue(event("OSubscriptionPageTap", "年订阅"))
        assertEquals(SheetState.NONE, app.billing().sheetState.value)
        assertTrue(app.billing().repository.purchases.isEmpty())

        member.binding.titleBar.ivClose.performClick() // retention: give up the VIP effects
        AppStart.idle()
        // In the retention alert, btn_cancel gives up the VIP effects: navigation returns to the
        // editor and the template no longer reports a VIP effect.
        alert(member.parentFragmentManager).findViewById<View>(R.id.btn_cancel).performClick()
        AppStart.idle()
        assertEquals(R.id.creationFragment, AppStart.navController(main).currentDestination!!.id)
        assertFalse(editor.mainViewModel.selectedTemplate.value!!.isVipEffect())
    }

    @Test
    fun thePromotionShowsTheStoresTrialOnceAndGivingUpRemembersIt() {
        val promo = promotion(start())!!
        // The texts come from a 3-day trial and a $1.99 monthly price, as the store reports them.
        assertEquals(app.getString(R.string.start_a_n_day_free_trial, 3), promo.binding2.btnSubscribe.text.toString())
        assertEquals(app.getString(R.string.then_n_month_auto_renewal, "$1.99"), promo.binding2.tvTitle.text.toString())
        assertTrue(promo.binding2.tvTitle.width > 0 && promo.binding2.btnRestore.width > 0)
        // With no purchase, restore shows restore_tip in an alert inside the promotion; btn_done
        // closes that alert and leaves the promotion open.
        promo.binding2.btnRestore.performClick() // unpaid: the tip shows and the promotion stays
        AppStart.idle()
        val tip = alert(promo.childFragmentManager)
        assertEquals(app.getString(R.string.restore_tip), tip.findViewById<android.widget.TextView>(R.id.tv_tip).text.toString())
        tip.findViewById<View>(R.id.btn_done).performClick()
        AppStart.idle()
        promo.binding2.btnClose.performClick()
        AppStart.idle()
        // Giving up in the close alert dismisses the promotion and stores
        // PromotionDialogHasBeenShown.
        alert(promo.childFragmentManager).findViewById<View>(R.id.btn_cancel).performClick()
        AppStart.idle()
        assertFalse(promo.isAdded)
        assertTrue(app.getSharedPreferences("config", 0).getBoolean("PromotionDialogHasBeenShown", false))
    }

    @Test
    fun onlyATestPurchaseMakesVipRestoreFindsItAndTheAdsGo() {
        val main = start()
        val promo = promotion(main)!!
        assertTrue(AdManager.provider != null)
        // Registers a year-plan purchase so that restore finds it.
        BillingClient.setTestPurchase(vip.year.sku)
        promo.binding2.btnRestore.performClick()
        // The found purchase moves the state to OPENED, after which the ad provider is cleared and
        // the promotion dismissed.
        AppStart.waitFor { app.billing().sheetState.value == SheetState.OPENED }
        assertNull(AdManager.provider)
        assertFalse(promo.isAdded)
    }
}
