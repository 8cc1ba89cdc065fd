package com.wt.led

import ad.control.SplashLaunchCallbacks
import ad.parameter.ParameterLoadJob
import android.content.Context
import app.ad.AdParameter
import app.ads.AppConfigStore
import app.ads.BaseApplication
import app.ads.ConfigSyncAction
import com.wt.led.model.ProductDetail
import com.wt.led.model.UpdateCopywriting
import com.wt.led.model.VersionParameter
import com.wt.led.model.VipParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application: AppComponent (through BaseApplication) injects [configStore]; the remote
 * parameters load in the background, and [setReadyCallback]'s callback runs once they are ready.
 */
class App : BaseApplication() {
    /**
     * Used only after super.onCreate; lateinit throws if it is read before injection.
     */
    lateinit var configStore: AppConfigStore

    /** Read by AppConfigStore's constructor during injection, so it is set at field init. */
    var adParameter = AdParameter()

    /** The remote parameters under the name the member screen reads. */
    val config get() = adParameter

    /**
     * onParametersReady and the callback run on Main. SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var isInitializing = false
    var adInitialized = false
    var sdkInitialized = false
    /** The remote parameters are read (cache or download). */
    var parametersReady = false
        private set

    /** The ads are set up (InitAdCoroutine ran once): a later splash goes straight to its ad. */
    val isReady get() = adInitialized
    private var readyCallback: (() -> Unit)? = null

    /** [callback] runs once the parameters are ready: at once when they already are. */
    fun setReadyCallback(callback: (() -> Unit)?) {
        // Replaces any callback still waiting; only the latest one runs.
        readyCallback = callback
        // If the parameters are already ready, the callback runs at once on the caller's thread.
        if (parametersReady) onParametersReady()
    }

    fun billing() = configStore.billingState

    fun repository() = configStore

    override fun onCreate() {
        super.onCreate()
        base.appContext = this
        registerActivityLifecycleCallbacks(object : SplashLaunchCallbacks() {})
        ConfigSyncAction(configStore)()
        configStore.billingState.start(this)
        // ready is passed twice (cache read, then download over) and may fire twice. The callback
        // is cleared after its first run.
        val ready = { scope.launch { onParametersReady() }; Unit }
        // getPackageInfo and the parameter load run off the main thread.
        scope.launch(Dispatchers.IO) {
            ParameterLoadJob(
                this@App, ready, "", AdParameter::class.java,
                listOf(VersionParameter::class.java, UpdateCopywriting::class.java, VipParameter::class.java, ProductDetail::class.java),
                this@App, CHANNEL, packageManager.getPackageInfo(packageName, 0).versionName ?: "",
                { adParameter = it }, getString(R.string.ad_parameter_url), ready
            ).run()
        }
    }

    /** The load job's signals (cache read, download over) mark the parameters ready and run the waiting callback once. */
    private fun onParametersReady() {
        parametersReady = true
        // Cleared before invoking, so a second signal, or a callback that sets a new one, can't
        // run it again.
        val callback = readyCallback
        readyCallback = null
        callback?.invoke()
    }

    companion object {
        /**
         * The channel name passed to the parameter load.
         */
        const val CHANNEL = "huawei"

        fun from(context: Context) = context.applicationContext as App

        fun get(context: Context) = from(context)
    }
}
