/*
 * Bundles the dependencies exposed by the MainDependencyFactory contract into one object built
 * entirely from its constructor, with no logic of its own. Most parameters override members of
 * that contract, so this class just supplies their values. The reselection listener and the
 * fullscreen route provider carry no override, so they are extra public fields reachable only
 * through this concrete type. Whatever instances its creator wires in are passed along unchanged,
 * and their lifetimes and sharing are decided by that creator.
 */
package be.pellatix.lfvp.common.di


import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.common.DelegatingFragmentFactory
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.navigation.BottomNavDestinationChangedListener
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.common.presentation.IntentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.MainDependencyFactory
import be.pellatix.lfvp.common.presentation.ShouldHideSplash
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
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
 * Being internal, the class is visible only inside its module, so other modules reach these
 * dependencies through MainDependencyFactory, which lacks the two non-override fields. The last
 * two parameters are plain suspending functions with no arguments and no result. A caller must
 * invoke them from a coroutine and learns of completion only when the call returns; a failure
 * surfaces as an exception thrown from that call.
 */
internal class DefaultMainDependencyFactory(
    override val authManager: DefaultAuthenticationRepository,
    override val navGraphProvider: NavGraphProvider,
    override val configurationController: AtomicBoolean,
    override val appMenuProvider: AppMenuProvider,
    override val navigator: Navigator,
    override val rootNavigationItemSelectionListener: RootNavigationItemSelectionListener,
    override val bottomNavDestinationChangedListener: BottomNavDestinationChangedListener,
    val bottomNavigationReselectionListener: BottomNavigationReselectionListener,
    override val chromeCastButtonDestinationChangeListener: ChromeCastButtonDestinationChangeListener,
    override val delegatingFragmentFactory: DelegatingFragmentFactory,
    override val tvMenuVisibilityHandler: LfvpTvMenuVisibilityHandler,
    override val fetchTvMenuConfigInteractor: FilteredDisabledStorefrontTvMenuProvider,
    override val tvMenuDestinationChangedListener: TvMenuDestinationChangedListener,
    override val privacyGateSdk: ConsentReadyAwarePrivacyGateSdk,
    override val pushHelper: DefaultPushHelper,
    override val maestro: MaestroImpl,
    val routeFullscreenProvider: RouteFullscreenProvider,
    override val updateSelectedProfileTimestampInteractor: UpdateSelectedProfileTimestampInteractor,
    override val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor,
    override val appCommonAnalyticsTracker: AppCommonAnalyticsTracker,
    override val viewStateMaker: ViewStateMaker,
    override val startUpSequenceInteractor: StartUpSequenceInteractor,
    override val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper,
    override val shouldHideSplash: ShouldHideSplash,
    override val tvMenuInvalidationState: TvMenuInvalidationState,
    override val externalAnalyticsInteractor: suspend () -> Unit,
    override val lineIdManager: suspend () -> Unit,
) : MainDependencyFactory
