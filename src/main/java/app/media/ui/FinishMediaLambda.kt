/*
 * Permission-denial callback that ignores the denied permissions and closes the fragment's host
 * activity.
 */
package app.media.ui

import com.rallevex.media.MediaFragment

class FinishMediaLambda(
    val fragment: MediaFragment
) : (Array<out String>) -> Unit {
    override fun invoke(permissions: Array<out String>) {
        fragment.requireActivity().finish()
    }
}
