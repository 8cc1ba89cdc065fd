package aa

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Back on a page shown in its own activity: closes the activity. */
class ActivityBackListener(private val fragment: Fragment) : View.OnClickListener {
    /**
     * requireActivity throws once the fragment is detached from its activity.
     */
    override fun onClick(v: View) {
        fragment.requireActivity().finish()
    }
}

/** Back on a page shown by navigation: goes up. */
class FragmentBackListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Looks up the controller of the nearest NavHostFragment above this fragment.
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
