package da

import android.app.Activity
import android.view.View

/** Closes the activity, as its back button. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    /**
     * Finishes directly, so no back-press handling runs.
     */
    override fun onClick(v: View?) = activity.finish()
}
