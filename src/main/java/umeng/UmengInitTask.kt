package umeng

import android.app.Application
import com.umeng.commonsdk.UMConfigure

/** Starts the analytics SDK (run on its own thread in the main process). */
class UmengInitTask(
    private val app: Application,
    private val appKey: String?,
    private val channel: String,
    private val pushSecret: String
) : Runnable {
    override fun run() {
        // The fourth argument 1 is UMConfigure.DEVICE_TYPE_PHONE.
        UMConfigure.init(app, appKey, channel, 1, pushSecret)
    }
}
