/*
 * Decides when to load and show interstitial and splash ads through one shared provider. A
 * showInterstitial call first checks a busy flag, then a disabled interval and a missing provider.
 * It then loads an ad in a coroutine and applies time-based cooldowns and a per-key counter kept
 * in SharedPreferences. Only after that does it show the ad and, optionally, preload the next one.
 * init must run first, because it opens the preferences, sets the interval providers and picks the
 * provider. isShowing is shared by the splash and interstitial paths and is cleared when a result
 * is delivered.
 */
package ad.control

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.util.AppConfig
import util.CapacityUtils
import com.rallevex.ad.AdProvider
import kotlinx.coroutines.launch

//广告管理
object AdManager {
    /**
     * Built lazily, so the coroutine scope is only created when a coroutine is first launched.
     */
    private val scopeLazy = lazy { CapacityUtils.createScope() }
    /**
     * Chosen by init. While it is null, show calls report NotProvider unless their interval or
     * location value is 0.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var provider: AdProvider? = null
    private val scope get() = scopeLazy.value
    fun scope() = scope
    var debug = false
    private val silentSplashKey = "silent_splash"
    /**
     * init must assign this before any checkAndIncrementCount call reaches sp, otherwise the
     * lateinit access throws.
     */
    private lateinit var sp: SharedPreferences
    var idStore: AdProviderRegistry? = null
    val sessionCounts = HashMap<String, Int>()
    var fullScreenIntervalProvider: (() -> Int)? = null
    var interstitialIntervalProvider: (() -> Int)? = null
    var periodIntervalProvider: (() -> Int)? = null
    var loadIntervalProvider: (() -> Int)? = null
    /**
     * Busy flag: set when a show starts and reset by finalResult. While it is set, later calls
     * return at once without any callback.
     */
    var isShowing = false
    @JvmField
    var lastLoadTime = 0L
    private var lastShowTime = 0L
    @JvmField
    var lastPeriodTime = 0L
    private var isLoading = false
    var adCounter = 0
    private var defaultInterval = 60
    var isInitialized = false
    var cooldownTimestamp = -1L
    /**
     * Measures the time since markShown against the interstitial interval in seconds, or reports
     * the load cooldown. For example, an interval of 30 and a show 20 s ago gives 20000 < 30000,
     * so this is true. A null interval provider counts as 0.
     */
    fun isShowCooldown(): Boolean {
        val now = System.currentTimeMillis()
        val intervalCooldown = (interstitialIntervalProvider?.invoke() ?: 0) * 1000
        return (now - lastShowTime) < intervalCooldown || isLoadCooldown()
    }

    /**
     * Also stamps the load time, so the load cooldown counts from the last show too. Nothing else
     * in this object sets lastShowTime.
     */
    fun markShown() {
        lastShowTime = System.currentTimeMillis()
        lastLoadTime = lastShowTime
    }

    private fun isLoadCooldown(): Boolean {
        val now = System.currentTimeMillis()
        val intervalCooldown = (loadIntervalProvider?.invoke() ?: 0) * 1000
        return (now - lastLoadTime) < intervalCooldown
    }

    /**
     * In-memory counter per ad key. Each update is also written to sp, so a key missing here
     * resumes from the stored value.
     */
    private val counts = HashMap<String, Int>()
    /**
     * Returns true when the count is a multiple of interval. With interval 3 and nothing stored,
     * counts go 1→2 (false), 2→3 (false), then 3→1 (true). With interval 0 it never hits and only
     * increments.
     */
    fun checkAndIncrementCount(
        countsMap: MutableMap<String, Int>,
        adKey: String,
        interval: Int,
        forceAfter:Boolean=true, //为true时无论是否命中都更新计数并保存
        useDefault: Boolean = false//不存在时以interval为默认值
    ):Boolean {
        // With useDefault, a missing key starts at interval, so the first call hits. Otherwise it
        // starts at the stored count or 1.
        val currentCount = countsMap[adKey] ?: if (useDefault) interval else sp.getInt(adKey, 1)
        val shouldUse = interval != 0 && currentCount % interval == 0
        var countToStore = true
        // A hit with forceAfter false leaves the count unchanged and returns true, so the next
        // forced call hits again.
        if (!shouldUse||forceAfter){
            countToStore = shouldUse
            val newCount = if (shouldUse) 1 else currentCount + 1
            countsMap[adKey] = newCount
            sp.edit { putInt(adKey, newCount) }
        }
       return countToStore
    }


    fun showInterstitial(
        activity: Activity,
        key: String,
        interval: Int,
        loadAdTimeout: Int = 0,
        preloadNext: Boolean = true,
        useLastResult: Boolean = false,
        isPeriodic: Boolean = false,
        checkShowing: Boolean = true,
        onError: ((key: String, error: LoadAdError) -> Unit)? = null,
        onLoading: ((Boolean) -> Unit)? = null,
        onResult: ((AdResult) -> Unit)? = null
    ) {
        val currentProvider = provider
        AppConfig.isDebug.loge { "showInterstitial: provider == $currentProvider" }

        fun originResult(result: AdResult) =
            AppConfig.isDebug.loge { "showInterstitial: result == $result" }

        val finalResult = { result: AdResult ->
            originResult(result)
            onResult?.invoke(result)
            isShowing = false
        }
        // Passing checkShowing = false lets a call run while another show is in progress.
        if (checkShowing && isShowing) return
        isShowing = true
        when {
            // The interval is checked before the provider, so interval 0 reports Disabled even
            // when there is no provider.
            interval == 0 -> { //case 1 不显示
                finalResult(AdResult.Disabled)
            }

            currentProvider == null -> { //case 2 没有provider
                finalResult(AdResult.NotProvider)
            }

            useLastResult -> { //case 3 使用历史记录
                // Counts the call as an attempt and reports success without loading anything.
                checkAndIncrementCount(counts, key, interval, forceAfter = false)
                finalResult(AdResult.LastOperationShowAdSucceed)
            }

            else -> { //case 4 正常业务逻辑
                scope.launch {
                    val (ad, result) =
                        currentProvider.getInterstitialAd(loadAdTimeout) { error ->
                            AppConfig.isDebug.loge { "showInterstitial Error: ${error.code}-${error.message}" }
                            onError?.invoke(key, error)
                        }
                    //读取广告失败,不再执行
                    if (result != AdResult.LoadSucceed) {
                        // Counting without force keeps a pending hit for the next attempt instead
                        // of using it up on a failed load.
                        checkAndIncrementCount(counts, key, interval, forceAfter = false)
                        finalResult(result)
                        return@launch
                    }
                    // Periodic calls use the interstitial and load cooldowns. Other calls check
                    // the period interval since lastPeriodTime, the full-screen interval since
                    // lastShowTime, and the load cooldown.
                    val finalPeriodOrCooldown =
                        if (isPeriodic) isShowCooldown() else // 周期模式使用 isShowCooldown()
                            ((System.currentTimeMillis() - lastPeriodTime) < (periodIntervalProvider?.invoke() ?: 0) * 1000
                                    || (System.currentTimeMillis() - lastShowTime) < (fullScreenIntervalProvider?.invoke()
                                ?: 0) * 1000
                                    || isLoadCooldown())
                    if (finalPeriodOrCooldown) {
                        // The loaded ad is kept on the provider instead of being shown while a
                        // cooldown runs.
                        currentProvider.interstitialAd = ad
                        checkAndIncrementCount(counts, key, interval, forceAfter = false)
                        finalResult(AdResult.PeriodShowAdSucceed)
                        return@launch
                    }

                    // Only this forced count can use up a hit. A miss increments the counter and
                    // skips showing.
                    val shouldShowAd =
                        checkAndIncrementCount(counts, key, interval, forceAfter = true)
                    if (!shouldShowAd) {
                        currentProvider.interstitialAd = ad
                        finalResult(AdResult.PeriodShowAdSucceed)
                        return@launch
                    }
                    onLoading?.invoke(true)
                    // finalResult is handed to ShowCallback, so resetting isShowing depends on
                    // that callback calling it.
                    ad!!.show(activity, ShowCallback(isPeriodic, finalResult,ad))
                    onLoading?.invoke(false)

                    // The next ad is requested with timeout 0 and replaces interstitialAd only if
                    // it loads.
                    if (!preloadNext) return@launch
                    //预加载下一个广告
                    val (nextAd, nextResult) = currentProvider.getInterstitialAd(0) { error ->
                        AppConfig.isDebug.loge { "showInterstitial Error: ${error.code}-${error.message}" }
                        onError?.invoke(key, error)
                    }
                    if (nextResult == AdResult.LoadSucceed) {
                        currentProvider.interstitialAd = nextAd
                    }
                }
            }
        }
    }

    /**
     * Sets the ads up for one platform state (0: no ads, else the provider type of [idStore]);
     * [interval] gives the seconds between two full-screen ads.
     */
    fun init(context: Context, state: Int, interval: () -> Int) {
        sp = context.getSharedPreferences("ad_manager", Context.MODE_PRIVATE)
        fullScreenIntervalProvider = interval
        // Both cooldowns read the same lambda, so they stay equal unless one provider is
        // reassigned later.
        interstitialIntervalProvider = interval
        // A null idStore also leaves provider null.
        provider = if (state == 0) null else idStore?.getProvider(state, debug)
        isInitialized = true
    }

    /** Prepares the first interstitial once the splash is done. */
    fun initialize(enabled: Boolean, onResult: ((AdResult) -> Unit)?) {
        // With no provider, or with enabled false, onResult is never called.
        val currentProvider = provider ?: return
        if (enabled) scope.launch { initLoadInterstitialJob(currentProvider, InitLoadResultHandler(onResult), null) }
    }

    fun showSplash(
        activity: Activity,
        locationType: String,
        locationValue: Int,
        timeoutMillis: Int,
        onAdShow: ((Boolean) -> Unit)?,
        onAdClose: ((AdResult) -> Unit)?,
        onAdError: ((String, LoadAdError) -> Unit)? = null
    ) {
        val onResult = SplashResultCallback(onAdClose)
        val currentProvider = provider
        // Unlike showInterstitial, there is no way to bypass the busy flag here.
        if (isShowing) return
        isShowing = true
        when {
            locationValue == 0 -> onResult(AdResult.Disabled)
            currentProvider == null -> onResult(AdResult.NotProvider)
            else -> scope.launch {
                showSplashCoroutine(currentProvider, timeoutMillis, locationType, locationValue, onResult, onAdShow,
                    activity, true) { key, error -> if (error != null) onAdError?.invoke(key, error) }
            }
        }
    }

    /**
     * Forwards with every optional setting at its default: periodic off, preload on, busy check
     * on.
     */
    fun show(activity: Activity, key: String, interval: Int, onClosed: ((AdResult) -> Unit)? = null) =
        showInterstitial(activity, key, interval, onResult = onClosed)

    fun showInterstitial(activity: Activity, key: String, interval: Int, action: (AdResult) -> Unit) =
        showInterstitial(activity, key, interval, onResult = action)

    fun showInterstitial(
        activity: Activity, locationType: String, locationValue: Int, timeoutMillis: Int,
        onAdShow: (Boolean) -> Unit, onAdClose: (AdResult) -> Unit
    ) = showInterstitial(activity, locationType, locationValue, timeoutMillis, onLoading = onAdShow, onResult = onAdClose)

    fun showInterstitial(activity: Activity, showType: String, minDaysSinceFirst: Int, maxAttempts: Int, onDismiss: (AdResult) -> Unit) =
        showInterstitial(activity, showType, minDaysSinceFirst, maxAttempts, onResult = onDismiss)
}
