/*
 * Hosts the main screen: it creates the activity-scoped view models, links the main view model to
 * this activity, forwards network availability changes while resumed, and may show a promotion
 * dialog at creation. appContext.collectTemplate is set true in onCreate and false in onDestroy,
 * so it brackets this activity's lifetime.
 */
package com.wt.led.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.ads.AppConfigStore
import app.ui.ComponentActivity2
import app.ui.handlers.MainBaseActivity
import app.ui.handlers.UiObserver
import com.melvivex.base.utils.network.NetworkStateManager
import com.wt.led.App
import com.wt.led.R
import com.wt.led.ui.phrase.PhraseViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.member.inject.PromotionDialogFragment
import app.billing.SheetState

@AndroidEntryPoint
class MainActivity : MainBaseActivity() {

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Public, unlike the other view models, so code holding the activity can reach it.
     */
    val historyViewModel: HistoryViewModel by viewModels()
    private val phraseViewModel: PhraseViewModel by viewModels()
    private val vipViewModel: VipViewModel by viewModels()

    @Inject
    lateinit var appContext: AppConfigStore
    private val binding: ViewDataBinding by lazy {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext.collectTemplate = true

        ComponentActivity2.setupSystemBars(this, true, true, navigationBarColor = -16777216)

        setContentView(R.layout.activity_main)

        // The bridge lives in the ViewModel, which outlives a rotated activity, so each new
        // instance attaches its own delegate here.
        mainViewModel.activityBridge.attach(activityDelegate)
        val manager = NetworkStateManager()
        manager.stateListener = { available ->
            lifecycleScope.launchWhenResumed {
                mainViewModel.onNetworkStateChanged(available)
            }
        }
        lifecycle.addObserver(manager)

        appContext.skuLiveData.observe(this, UiObserver(this, 0))

        // The promotion is considered only when no billing sheet is in progress and the app
        // configuration enables VIP.
        if (appContext.billingState.sheetState.value == SheetState.NONE) {
            if ((application as App).adParameter.useVip) {
                val collected = appContext.billingState.repository.isNewUserLive.value
                // Only a null or true collected value passes; shown is set first so the prompt
                // is considered once per process.
                if (collected != false && !PromotionDialogFragment.shown) {
                    PromotionDialogFragment.shown = true
                    // The shown-before flag is read from the config preferences only on a cache
                    // miss and then cached in the companion, so later checks skip the disk; the
                    // default false means a fresh install shows the dialog.
                    var hasBeenShown = PromotionDialogFragment.cachedPromotionFlag
                    if (hasBeenShown == null) {
                        hasBeenShown = application.getSharedPreferences("config", 0)
                            .getBoolean("PromotionDialogHasBeenShown", false)
                    }
                    PromotionDialogFragment.cachedPromotionFlag = hasBeenShown
                    // Compared to false explicitly because the flag is nullable.
                    if (hasBeenShown == false) {
                        PromotionDialogFragment().show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appContext.collectTemplate = false
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }

}
