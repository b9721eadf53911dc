package be.pellatix.lfvp.functional.popup.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.functional.popup.FunctionalPopUpContext
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.vtmgo.components.navigation.KnownNavigationTargetNavigator

/**
 * The functional pop-up's fragment factory (the merged HtmlUtils' createFragmentFactory): the dialog gets its
 * analytics callbacks and navigator back also when the framework recreates it; other fragments go to the default.
 */
fun createFragmentFactory(
    callbacks: DefaultFunctionalPopUpCallbacks,
    navigator: KnownNavigationTargetNavigator,
): FragmentFactory = object : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        FunctionalPopUpDialogFragment::class.java.name -> FunctionalPopUpDialogFragment(FunctionalPopUpContext(callbacks, navigator))
        else -> super.instantiate(classLoader, className)
    }
}
