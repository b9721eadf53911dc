package be.pellatix.lfvp.common.di

import androidx.media3.extractor.ts.UserDataReader

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.common.DelegatingFragmentFactory
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.common.presentation.tv.LfvpTvMenuVisibilityHandler
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.vtmgo.features.storefront.FilteredDisabledStorefrontTvMenuProvider

/**
 * Only holds the main screen's dependencies as public read-only properties and has no logic of its
 * own. Every field must be supplied at construction. Being internal, it is visible only within
 * this module.
 */
internal class DefaultMainDependencyFactory(
    val authManager: DefaultAuthenticationRepository,
    val navGraphProvider: NavGraphProvider,
    val configurationController: AtomicBoolean,
    val appMenuProvider: AppMenuProvider,
    val navigator: Navigator,
    val rootNavigationItemSelectionListener: RootNavigationItemSelectionListener,
    val bottomNavDestinationChangedListener: BottomNavDestinationChangedListener,
    val bottomNavigationReselectionListener: BottomNavigationReselectionListener,
    val chromeCastButtonDestinationChangeListener: ChromeCastButtonDestinationChangeListener,
    val delegatingFragmentFactory: DelegatingFragmentFactory,
    val tvMenuVisibilityHandler: LfvpTvMenuVisibilityHandler,
    val fetchTvMenuConfigInteractor: FilteredDisabledStorefrontTvMenuProvider,
    val tvMenuDestinationChangedListener: TvMenuDestinationChangedListener,
    val privacyGateSdk: ConsentReadyAwarePrivacyGateSdk,
    val pushHelper: DefaultPushHelper,
    val maestro: MaestroImpl,
    val routeFullscreenProvider: RouteFullscreenProvider,
    val updateSelectedProfileTimestampInteractor: UpdateSelectedProfileTimestampInteractor,
    val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor,
    val appCommonAnalyticsTracker: DefaultPushCallbacks,
    val viewStateMaker: ViewStateMaker,
    val startUpSequenceInteractor: StartUpSequenceInteractor,
    val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper,
    val shouldHideSplash: UserDataReader,
    val tvMenuInvalidationState: TvMenuInvalidationState
)
