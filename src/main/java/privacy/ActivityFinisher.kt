/*
 * A no-argument function object that finishes the given activity when invoked.
 */
package privacy

import androidx.fragment.app.FragmentActivity

/**
 * 关闭Activity
 */
class ActivityFinisher(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
