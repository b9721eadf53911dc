package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.errorhandling.di.ErrorFragmentFactory
import be.pellatix.lfvp.errorhandling.presentation.ErrorRemoteActionNavigator
import be.pellatix.lfvp.login.domain.LogoutInteractor
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.VtmGoErrorNavigator

/**
 * The error screen (route "error/{model}"): its own buttons go home, to the sign-in, or sign out
 * through [logoutInteractor].
 */
internal fun VtmGoDependencyGraph.errorFragmentFactory(logoutInteractor: LogoutInteractor): FragmentFactory =
    ErrorFragmentFactory(ErrorRemoteActionNavigator(VtmGoErrorNavigator(), logoutInteractor))
