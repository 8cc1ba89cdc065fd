// Stand-in for navigation-fragment-ktx (not served here): the Fragment.findNavController()
// extension, handing on to the served navigation-fragment's NavHostFragment.
@file:JvmName("FragmentKt")
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
