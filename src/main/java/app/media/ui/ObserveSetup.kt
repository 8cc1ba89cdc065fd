/*
 * Once called with true while the fragment is not initializing, hooks the MediaFragment's
 * view-model streams to their observers. Every observer is bound to the view lifecycle owner, so
 * it detaches along with the view.
 */
package app.media.ui

import com.rallevex.media.MediaFragment
import kotlin.jvm.internal.Lambda

class ObserveSetup(val fragment: MediaFragment) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(ready: Boolean) {
        // Observers are only attached once access is granted and initialization has finished;
        // otherwise this call does nothing.
        if (ready && !fragment.initializing) {
            // Clearing the action first means the newly attached LiveObserver receives null, which
            // it ignores, instead of replaying an earlier action.
            fragment.getViewModel().actionRequest.value = null
            fragment.getViewModel().actionRequest.observe(fragment.viewLifecycleOwner, LiveObserver(fragment, 0))
            // Only a loading flag of false starts loading; null or true skips observing
            // itemsLiveData here.
            if (fragment.getViewModel().isLoading.value == false) {
                fragment.getViewModel().isLoading.value = true
                fragment.getViewModel().itemsLiveData.observe(fragment.viewLifecycleOwner, ItemsObserver(fragment, 0))
            }
            fragment.getViewModel().itemList.observe(fragment.viewLifecycleOwner, MediaListObserver(fragment, 0))
            fragment.getViewModel().lastSelectedItemLive.observe(fragment.viewLifecycleOwner, ExportObserver(fragment))
            fragment.getViewModel().isGifMode.observe(fragment.viewLifecycleOwner, SelectionObserver(fragment))
        }
    }
}
