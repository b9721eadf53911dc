/*
 * Declares the dependencies the main screen relies on as read-only properties, so neither the
 * activity nor its view model has to construct them. Whatever implements the nested Provider hands
 * out the single instance they read from. Two entries are suspend functions with no result, kept
 * for their side effects.
 */
package be.pellatix.lfvp.common.presentation

import androidx.fragment.app.FragmentFactory

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.di.AppMenuProvider
import be.pellatix.lfvp.common.di.ChromeCastButtonDestinationChangeListener
import be.pellatix.lfvp.common.di.Navigator
import be.pellatix.lfvp.common.di.RootNavigationItemSelectionListener
import be.pellatix.lfvp.common.di.TvMenuDestinationChangedListener
import be.pellatix.lfvp.common.navigation.BottomNavDestinationChangedListener
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.common.presentation.tv.LfvpTvMenuVisibilityHandler
import be.pellatix.lfvp.common.presentation.viewmodel.AppCommonAnalyticsTracker
import be.pellatix.lfvp.common.presentation.viewmodel.TvMenuInvalidationState
import be.pellatix.lfvp.common.presentation.viewmodel.ViewStateMaker
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.features.offline.UpdateSelectedProfileTimestampInteractor
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.vtmgo.features.storefront.FilteredDisabledStorefrontTvMenuProvider

/**
 * What the main activity and its view model take from the application's dependency graph.
 */
interface MainDependencyFactory {
    val authManager: DefaultAuthenticationRepository
    val navGraphProvider: NavGraphProvider
    /**
     * An atomic flag, so reads and writes from different threads all see one value; it is shared
     * by everyone holding this factory.
     */
    val configurationController: AtomicBoolean
    val appMenuProvider: AppMenuProvider
    val navigator: Navigator
    val rootNavigationItemSelectionListener: RootNavigationItemSelectionListener
    val bottomNavDestinationChangedListener: BottomNavDestinationChangedListener
    val chromeCastButtonDestinationChangeListener: ChromeCastButtonDestinationChangeListener
    val delegatingFragmentFactory: FragmentFactory
    val tvMenuVisibilityHandler: LfvpTvMenuVisibilityHandler
    /**
     * Typed as the storefront-filtering provider, not FetchTvMenuInteractor, despite the property
     * name.
     */
    val fetchTvMenuConfigInteractor: FilteredDisabledStorefrontTvMenuProvider
    val tvMenuDestinationChangedListener: TvMenuDestinationChangedListener
    val privacyGateSdk: ConsentReadyAwarePrivacyGateSdk
    val pushHelper: DefaultPushHelper
    val maestro: MaestroImpl
    val updateSelectedProfileTimestampInteractor: UpdateSelectedProfileTimestampInteractor
    val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor
    val appCommonAnalyticsTracker: AppCommonAnalyticsTracker
    val viewStateMaker: ViewStateMaker
    val startUpSequenceInteractor: StartUpSequenceInteractor
    /**
     * Yields null for an intent without data, so callers must cope with a missing deeplink.
     */
    val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper
    /**
     * Answers true only for DEBUG builds.
     */
    val shouldHideSplash: ShouldHideSplash
    val tvMenuInvalidationState: TvMenuInvalidationState
    /**
     * This and lineIdManager are suspend functions with no result: they must be invoked from a
     * coroutine and run only for their effect.
     */
    val externalAnalyticsInteractor: suspend () -> Unit
    val lineIdManager: suspend () -> Unit

    /**
     * Lets a holder expose the factory without the caller knowing how it was built.
     */
    interface Provider {
        val mainDependencyFactory: MainDependencyFactory
    }
}
