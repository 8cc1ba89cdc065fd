/*
 * Ad-result callback that ignores the result and always continues with
 * SplashActivity.launchAfterSplash.
 */
package app.ui.handlers

import ad.control.AdResult
import com.wt.led.ui.SplashActivity

class GotoMainHandler(
    private val activity: SplashActivity,
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        SplashActivity.launchAfterSplash(activity)
    }
}
