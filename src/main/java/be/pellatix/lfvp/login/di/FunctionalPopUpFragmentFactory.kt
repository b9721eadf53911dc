package be.pellatix.lfvp.login.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.functional.popup.FunctionalPopUpContext
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.vtmgo.components.navigation.KnownNavigationTargetNavigator

class FunctionalPopUpFragmentFactory(
    private val resourceProvider: DefaultFunctionalPopUpCallbacks,
    private val loginNavigator: KnownNavigationTargetNavigator,
) : FragmentFactory() {

    /**
     * This is a getter, not a stored field, so each access builds a new context and every dialog gets
     * its own instance.
     */
    private val component: FunctionalPopUpContext
        get() {
            return FunctionalPopUpContext(resourceProvider, loginNavigator)
        }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when {
            className == FunctionalPopUpDialogFragment::class.java.name -> FunctionalPopUpDialogFragment(component)
            else -> super.instantiate(classLoader, className)
        }
}
