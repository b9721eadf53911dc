package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.functional.popup.di.createFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.KnownNavigationTargetNavigator

/** The functional pop-up's fragment factory (VtmGoServiceFactory id 3): its calls to action go through the app's navigator. */
internal fun VtmGoDependencyGraph.functionalPopUpFragmentFactory(): FragmentFactory = createFragmentFactory(
    DefaultFunctionalPopUpCallbacks(
        analyticsEventTracker
    ),
    KnownNavigationTargetNavigator(vtmGoNavigator()),
)
