/*
 * The last child fragment of the activity's first NavHostFragment; null when there is none or it
 * holds no fragments.
 */
package be.pellatix.lfvp.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

fun FragmentActivity.currentFragment(): Fragment? {
    return this.supportFragmentManager.fragments.firstOrNull { fragment ->
        when (fragment) {
            is NavHostFragment -> true
            else -> false
        }
    }?.childFragmentManager?.fragments?.lastOrNull()
}
