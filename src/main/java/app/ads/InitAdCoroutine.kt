/*
 * Decides whether ads are on and re-initializes AdManager only when that decision changes.
 * Overlapping runs wait by polling app.isInitializing. The state is 0 for VIP users or when the ad
 * parameter disables ads, and 1 otherwise. It is stored in AdParameter.defaultUnset and posted to
 * adEnabled.
 */
package app.ads

import ad.control.AdManager
import analytics.meta.AnalyticsHelper
import app.ad.AdParameter
import com.wt.led.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun InitAdCoroutine(app: App, isNewUser: Boolean, onComplete: (() -> Unit)?) {
    // 上次广告初始化未完成, 挂起
    while (app.isInitializing) {
        delay(20)
    }
    app.isInitializing = true
    val currentAdState = AdParameter.defaultUnset
    val param = app.adParameter
    val isVip = app.billing().isVip()
    val newAdState = if (isVip || !param.enableAd) {
        0
    } else {
        1
    }
    AdParameter.defaultUnset = newAdState
    app.configStore.adEnabled.postValue(newAdState != 0)
    if (newAdState != currentAdState) {
        val name = if (isNewUser) "ad_init_new_user" else "ad_init"
        AnalyticsHelper.trackEvent(app, name, if (newAdState == 0) "广告关闭" else "广告启用")
        AnalyticsHelper.trackEvent(app, name, "平台-$newAdState")
        // The interval parameter is multiplied by 60 and truncated, so 2.5 gives 150.
        AdManager.init(app.applicationContext, newAdState) { (app.adParameter.adTimeInterval * 60).toInt() }
        // 初始化后稍作等待
        delay(200)
    }
    // adInitialized is set only after this check, so onComplete runs on Main for the first
    // finished run alone.
    if (!app.adInitialized) {
        app.scope.launch(Dispatchers.Main) {
            onComplete?.invoke()
        }
    }
    app.adInitialized = true
    app.isInitializing = false
}
