/*
 * A suspend block that ends the splash screen: it opens MainActivity unless
 * appContext.collectTemplate is set, and it always finishes the activity.
 */
package app.ui.handlers

import android.content.Intent
import com.wt.led.ui.MainActivity
import com.wt.led.ui.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GotoMainLambda(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This waits a full 800 ms, not the remainder, so with 300 ms already elapsed the exit
        // comes at about 1100 ms.
        if (System.currentTimeMillis() - activity.startTime < 800) {
            delay(800)
        }
        if (activity.appContext.collectTemplate) {
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
