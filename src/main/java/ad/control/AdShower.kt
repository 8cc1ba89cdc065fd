/*
 * Abstract shower whose subclasses share the activity, the listener and the last result, which
 * starts as ShowFailed.
 */
package ad.control

import android.app.Activity

/**
 * 广告显示器
 */
abstract class AdShower {

    protected var activity: Activity? = null
    protected var listener: ActionCallback? = null
    protected var lastResult: AdResult = AdResult.ShowFailed

    abstract fun show(activity: Activity, callback: ActionCallback)
}
