/*
 * Runs the splash screen: on first launch it shows a privacy dialog whose agree action starts SDK
 * setup, and otherwise it starts setup directly. Setup initializes analytics and the ad id store
 * once, guarded by app.sdkInitialized, then installs an AdInitLauncher ready callback and calls
 * SplashAdLauncher at once if the app is already ready. The companion helpers move on to
 * MainActivity or start the ad manager.
 */
package com.wt.led.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import admob.AdMobIdStore
import ad.control.AdManager
import ad.control.LoadAdError
import privacy.PrivacyAgreeAction
import privacy.PrivacyDialogInitializer
import app.ads.AdInitLauncher
import app.ads.AppConfigStore
import app.ui.handlers.GotoMainLambda
import app.ui.handlers.SplashBaseActivity
import callbacks.AdInitCallback
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.wt.led.App
import com.wt.led.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogConfig
import app.sheetdialog.PrivacyDialogFragment
import app.sheetdialog.PrivacyDialogParams
import umeng.UmengInitTask
import umeng.UmengManager

@AndroidEntryPoint
class SplashActivity : SplashBaseActivity() {

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Reset on each resume, so it holds the time the splash last came to the foreground rather
     * than the construction time.
     */
    var startTime = System.currentTimeMillis()
    @Inject
    lateinit var appContext: AppConfigStore
    val adErrorHandler: (String, LoadAdError) -> Unit = { key, err -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        mainViewModel.activityBridge.attach(activityDelegate)

        // Unlike the companion function of the same name, this local lambda only clears the app's
        // ready callback before the privacy dialog is shown.
        val launchAfterSplash: () -> Unit = {
            App.from(this).setReadyCallback(null)
        }
        val initSdk: (Boolean) -> Unit = { agreed ->
            val app = App.from(this)
            val onReady = SplashAdLauncher(this)
            if (!app.sdkInitialized) {
                // The flag is set before any SDK call, so a later call of initSdk, even from
                // another activity instance, skips this block even if it threw partway.
                app.sdkInitialized = true
                val umeng = UmengManager.instance
                val mainProcess = UMUtils.isMainProgress(app)
                val appKey = umeng.getMetaData(app, "com.melvivex.base.UMENG_KEY")
                // The main process initializes the analytics SDK off the UI thread
                if (mainProcess) {
                    Thread(UmengInitTask(app, appKey, "huawei", "")).start()
                } else {
                    // Other processes initialize analytics synchronously on the calling thread.
                    UMConfigure.init(app, appKey, "huawei", 1, "")
                }
                val debug = "huawei" == "dev"
                AdManager.debug = debug
                LogConfig.debug = debug
                val adIds = mapOf(
                    1 to mapOf(
                        "splashId" to "YOUR_SPLASH_AD_UNIT_ID",
                        "bannerId" to "YOUR_BANNER_AD_UNIT_ID",
                        "interstitialId" to "YOUR_INTERSTITIAL_AD_UNIT_ID"
                    )
                )
                // An existing id store is reused and reconfigured; only when none is set is a new
                // AdMobIdStore created and installed, so the ids always end up in the store
                // AdManager holds.
                val idStore = AdManager.idStore
                if (idStore != null) {
                    idStore.setConfig(adIds)
                } else {
                    val store = AdMobIdStore()
                    store.setConfig(adIds)
                    AdManager.idStore = store
                }
                // Sent inside the guard, so the start event is logged once per setup rather than
                // on every call.
                UmengManager.onEvent(app, "app_start", "app_start")
            }
            app.setReadyCallback(AdInitLauncher(app, agreed, onReady))
            if (app.isReady) {
                onReady()
            }
        }

        // The user_protocol_showed preference defaults to false, so a fresh install takes the
        // dialog path; the flag is not written in this class.
        if (!getSharedPreferences("config", MODE_PRIVATE).getBoolean("user_protocol_showed", false)) {
            launchAfterSplash()
            val agreeAction = PrivacyAgreeAction(initSdk)
            val configure = PrivacyDialogInitializer(this, agreeAction)
            val dialog = PrivacyDialogFragment()
            val params = PrivacyDialogParams()
            // configure fills params, which then become the dialog's callbacks, carrying
            // agreeAction that wraps initSdk.
            configure(params)
            dialog.callbacks = params
            dialog.show(supportFragmentManager, "")
        } else {
            // Returning users go straight to setup; agreed is false because no dialog was answered
            // in this launch.
            initSdk(false)
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    companion object {

        @JvmStatic
        fun startMain(activity: SplashActivity) {
            // startMain and launchAfterSplash both launch on the main dispatcher in
            // lifecycleScope, so they are dropped if the activity is destroyed first; finishing
            // after starting MainActivity keeps the splash out of the back stack.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }

        /** Leaves the splash for MainActivity (GotoMainLambda), on the main thread. */
        @JvmStatic
        fun launchAfterSplash(activity: SplashActivity) {
            activity.lifecycleScope.launch(Dispatchers.Main) { GotoMainLambda(activity)(this) }
        }

        @JvmStatic
        fun initAds(activity: SplashActivity) {
            // Whether ads are enabled is taken from the app's adParameter at the time of the call.
            AdManager.initialize(App.from(activity).adParameter.enableAd, AdInitCallback)
        }
    }

}
