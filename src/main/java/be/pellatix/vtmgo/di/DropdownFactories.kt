package be.pellatix.vtmgo.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.pellatix.lfvp.features.details.DefaultDetailsBlurredImageProvider
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.dropdown.viewmodel.DropdownViewModel
import be.pellatix.vtmgo.VtmGoDependencyGraph

/**
 * The dropdown dialog (route `dropdown/{…}`: a details page's seasons, the storefront's categories); its view model
 * shows the blurred image of the page below (SettingsFragmentSpecialViewModelsDefault1 branches 23-24 with
 * UtilsKtLambda0 branch 7).
 */
internal fun VtmGoDependencyGraph.dropdownFragmentFactory(): FragmentFactory = object : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        DropdownFragment::class.java.name -> DropdownFragment(
            viewModelFactory { initializer { DropdownViewModel(DefaultDetailsBlurredImageProvider(blurredBitmapHolder, 0)) } }
        )
        else -> super.instantiate(classLoader, className)
    }
}
