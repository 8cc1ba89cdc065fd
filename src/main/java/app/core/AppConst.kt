package app.core

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** The screen helpers MemberRetentionCallback calls. */
object AppConst {

    /** A screen that can be closed; the member page closes by navigating up from it. */
    fun interface Closable {
        fun dismiss()
    }

    /** The screen of [fragment] as a [Closable]: dismissing it navigates up, as the member page's close button does. */
    fun dialogOf(fragment: Fragment) = Closable { NavHostFragment.findNavController(fragment).navigateUp() }
}
