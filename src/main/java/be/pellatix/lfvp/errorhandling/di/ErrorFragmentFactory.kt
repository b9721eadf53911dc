/*
 * Lets the fragment manager create the error screen with its navigator passed through the
 * constructor, which default no-argument instantiation can't supply.
 */
package be.pellatix.lfvp.errorhandling.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.errorhandling.presentation.ErrorFragment
import be.pellatix.lfvp.errorhandling.presentation.ErrorRemoteActionNavigator

/**
 * Builds the error screen (route "error/{model}") with the navigation and sign-out its buttons use.
 */
class ErrorFragmentFactory(
    private val errorRemoteActionNavigator: ErrorRemoteActionNavigator,
) : FragmentFactory() {
    /**
     * Any other class name falls back to the default reflective creation.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            ErrorFragment::class.java.name -> ErrorFragment(errorRemoteActionNavigator)
            else -> super.instantiate(classLoader, className)
        }
}
