/*
 * Abstract presenter whose subclasses show an ad in an activity and report through an
 * ActionCallback.
 */
package ad.control

import android.app.Activity

abstract class AdPresenter {
    abstract fun show(activity: Activity, callback: ActionCallback)
}
