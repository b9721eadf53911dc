package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.login.di.FunctionalPopUpFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.KnownNavigationTargetNavigator

/**
 * The functional pop-up's fragment factory (VtmGoServiceFactory id 3, whose merged HtmlUtils.createFragmentFactory
 * builds it): its calls to action go through the app's navigator.
 */
internal fun VtmGoDependencyGraph.functionalPopUpFragmentFactory(): FragmentFactory = FunctionalPopUpFragmentFactory(
    DefaultFunctionalPopUpCallbacks(
        analyticsEventTracker
    ),
    KnownNavigationTargetNavigator(vtmGoNavigator()),
)
